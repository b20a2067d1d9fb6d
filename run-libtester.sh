#!/bin/sh
# Starts the example program TalnoRo.LibTester: builds the library if needed, then runs it in
# target/libtester (its working folder, where dvdauthor/dvdauthor is the stand-in of stubs/),
# with APPDATA at target/libtester/appdata and stubs/ first on PATH. The sample clip that
# LibTester adds by its fixed name is made there with ffmpeg when it is not there yet.
set -e
root="$(cd "$(dirname "$0")" && pwd)"
cd "$root"
mvn -q -B compile
mkdir -p target/libtester/appdata
cd target/libtester
ln -sfn "$root/stubs/dvdauthor" dvdauthor
sample='C:\Documents and Settings\Sample User\Jigiy Downloads\Media Files\Freeway & Jake One - She Makes Me Feel Alright .mp4'
[ -f "$sample" ] || ffmpeg -loglevel error -f lavfi -i testsrc=duration=3:size=320x240:rate=25 -f lavfi -i sine=duration=3 -shortest "file:$sample"
APPDATA="$PWD/appdata" PATH="$root/stubs:$PATH" exec java -cp "$root/target/classes" TalnoRo.LibTester
