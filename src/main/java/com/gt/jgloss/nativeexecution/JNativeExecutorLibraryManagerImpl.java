/*
 * Runs one native command per execute call on the caller's thread, with stderr merged into stdout,
 * and fires listener callbacks for the start, for each output line and for the outcome.
 * cancelExecution may run on another thread, so both methods touch the shared process field under
 * the object's lock. The cancelled flag lets the outcome code tell a cancel apart from a real
 * failure.
 */
package com.gt.jgloss.nativeexecution;

import com.gt.jgloss.nativeexecution.events.JNativeExecutorLibraryManagerListener;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Vector;

public class JNativeExecutorLibraryManagerImpl implements JNativeExecutorLibraryManager{
    private Vector<JNativeExecutorLibraryManagerListener> listeners=new Vector<>(1,1);
    private Process process;
    private boolean cancelled;

    public void addListener(JNativeExecutorLibraryManagerListener aListener){
        // contains uses equals, so a listener that is already held is not added a second time and
        // is not called twice per event.
        if(!listeners.contains(aListener)){
            listeners.add(aListener);
        }
    }
    public void execute(String name,String[] command){
        Process p;
        synchronized(this){
            try{
                // The process is started and published in one locked block, so cancelExecution
                // sees either no process or this one. cancelled is reset for each run, so an
                // earlier cancel does not mark this run.
                p=new ProcessBuilder(command).redirectErrorStream(true).start();
            }catch(IOException ex){
                // A start failure fires only this error, with no onExecutionStarted.
                fireExecutionError(name, "Unable to start "+command[0]+": "+ex.getMessage());
                return;
            }
            process=p;
            cancelled=false;
        }
        // The event is fired outside the lock, so another thread's cancelExecution is not held up
        // while listeners run.
        fireExecutionStarted(name);
        int status;
        try{
            Reader in=new InputStreamReader(p.getInputStream());
            StringBuilder line=new StringBuilder();
            int c;
            while((c=in.read())!=-1){
                // Both \r and \n end a line and empty lines are dropped, so \r\n gives one line,
                // and "one\rtwo\n" gives "one" then "two".
                if(c!='\n'&&c!='\r'){
                    line.append((char)c);
                }else if(line.length()>0){
                    fireExecutionProgress(name, line.toString());
                    line.setLength(0);
                }
            }
            // Flushes a last line that had no terminator before the end of the stream.
            if(line.length()>0){
                fireExecutionProgress(name, line.toString());
            }
            status=p.waitFor();
        }catch(IOException|InterruptedException ex){
            p.destroy();
            if(cancelled){
                fireExecutionTerminated(name);
            }else{
                fireExecutionError(name, command[0]+" failed: "+ex);
            }
            return;
        }finally{
            // Runs on every path after start, so a later cancelExecution finds no process and does
            // nothing.
            synchronized(this){
                process=null;
            }
        }
        // cancelled is checked before the status because a destroyed process exits with a non-zero
        // status, which would otherwise be reported as an error.
        if(cancelled){
            fireExecutionTerminated(name);
        }else if(status==0){
            fireExecutionFinished(name);
        }else{
            fireExecutionError(name, command[0]+" exited with status "+status);
        }
    }
    public synchronized void cancelExecution(String name){
        // A process that has already ended is not marked cancelled, so its own exit status decides
        // the outcome.
        if(process!=null&&process.isAlive()){
            cancelled=true;
            process.destroy();
        }
    }
    private void fireExecutionStarted(String name){
        for(int i=0;i<listeners.size();i++){
            listeners.get(i).onExecutionStarted(name);
        }
    }
    private void fireExecutionError(String name,String error){
        for(int i=0;i<listeners.size();i++){
            listeners.get(i).onExecutionError(name, error);
        }
    }
    private void fireExecutionProgress(String name,String progress){
        for(int i=0;i<listeners.size();i++){
            listeners.get(i).onExecutionProgress(name, progress);
        }
    }
    private void fireExecutionFinished(String name){
        for(int i=0;i<listeners.size();i++){
            listeners.get(i).onExecutionFinished(name);
        }
    }
    private void fireExecutionTerminated(String name){
        for(int i=0;i<listeners.size();i++){
            listeners.get(i).onExecutionTerminated(name);
        }
    }
}
