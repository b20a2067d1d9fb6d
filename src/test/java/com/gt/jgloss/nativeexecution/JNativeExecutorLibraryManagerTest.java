/*
 * Checks the native executor with real shell commands. It covers output split into lines from both
 * streams, non-zero exits and unknown programs reported as errors, and cancelling from another
 * thread or from inside the started callback.
 */
package com.gt.jgloss.nativeexecution;

import com.gt.jgloss.jmediaburner.Events;
import com.gt.jgloss.nativeexecution.events.JNativeExecutorLibraryManagerListener;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class JNativeExecutorLibraryManagerTest {
    private Events events=new Events();
    private JNativeExecutorLibraryManager jexec=JNativeExecutorLibraryManagerFactory.createNewInstance();

    public JNativeExecutorLibraryManagerTest(){
        // Adding the same listener twice must still record each event once, since addListener
        // skips a listener it already holds.
        jexec.addListener((JNativeExecutorLibraryManagerListener)events.listener);
        jexec.addListener((JNativeExecutorLibraryManagerListener)events.listener);
    }

    @Test
    public void successGivesEachLineOfStdoutAndStderrThenFinishedOnce(){
        // printf ends "one" with \r and "two" with \n, and echo writes "three" to stderr, which
        // arrives in the same stream.
        jexec.execute("job", new String[]{"sh", "-c", "printf 'one\\rtwo\\n'; echo three >&2"});
        assertEquals(List.of("onExecutionStarted job", "onExecutionProgress job one", "onExecutionProgress job two",
            "onExecutionProgress job three", "onExecutionFinished job"), events.list);
    }

    @Test
    public void nonZeroExitGivesError(){
        jexec.execute("job", new String[]{"sh", "-c", "exit 3"});
        // The error names command[0], here sh, and the exit status.
        assertEquals(List.of("onExecutionStarted job", "onExecutionError job sh exited with status 3"), events.list);
    }

    @Test
    public void programThatDoesNotExistGivesError(){
        jexec.execute("job", new String[]{"no-such-program"});
        // A program that cannot start gives only the error, with no onExecutionStarted.
        assertEquals(1, events.list.size());
        assertTrue(events.list.get(0), events.list.get(0).startsWith("onExecutionError job Unable to start no-such-program"));
    }

    @Test
    public void cancelFromAnotherThreadStopsTheProcessWhateverTheName() throws Exception{
        Thread canceller=new Thread(() -> {
            try{
                // Waits until the process is running, and the name passed to cancel does not have
                // to match.
                events.await("onExecutionStarted");
                jexec.cancelExecution("anyname");
            }catch(InterruptedException ex){
            }
        });
        canceller.start();
        long start=System.currentTimeMillis();
        jexec.execute("job", new String[]{"sleep", "30"});
        // sleep 30 would take 30 seconds, so finishing within 20 shows the process was stopped.
        assertTrue(System.currentTimeMillis()-start<20000);
        // Only terminated is reported, not an error for the killed process's non-zero status.
        assertEquals(List.of("onExecutionStarted job", "onExecutionTerminated job"), events.list);
    }

    @Test
    public void cancelBeforeAnyOutputIsReadGivesTerminated(){
        // The cancel runs inside onExecutionStarted on the execute thread, after the process is
        // published but before any output is read.
        events.when("onExecutionStarted", () -> jexec.cancelExecution("anyname"));
        jexec.execute("job", new String[]{"sleep", "30"});
        assertEquals(List.of("onExecutionStarted job", "onExecutionTerminated job"), events.list);
    }
}
