/*
 * Records every callback from all five listener interfaces through one dynamic proxy, as the
 * method name followed by each argument's text, in arrival order. Tests read list directly or
 * through count, has and await, all of which match by prefix, and when hooks an action onto a
 * matching event. list is copy-on-write, so a test thread can poll it while another thread adds to
 * it.
 */
package com.gt.jgloss.jmediaburner;

import com.gt.jgloss.jmediaburner.authoringmanagement.events.AuthoringManagementListener;
import com.gt.jgloss.jmediaburner.burningmanagement.events.BurningManagementListener;
import com.gt.jgloss.jmediaburner.events.JMediaBurnerLibraryListener;
import com.gt.jgloss.jmediaburner.imagemanagement.events.ImageManagementListener;
import com.gt.jgloss.nativeexecution.events.JNativeExecutorLibraryManagerListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.fail;

/** Test helper: one listener of every kind that records each callback, in order, as "method arg arg". */
public class Events implements InvocationHandler {
    public final List<String> list = new CopyOnWriteArrayList<>();
    public final Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{
        JMediaBurnerLibraryListener.class, AuthoringManagementListener.class, ImageManagementListener.class,
        BurningManagementListener.class, JNativeExecutorLibraryManagerListener.class}, this);
    private String whenStart;
    private Runnable whenAction;

    public void registerWith(JMediaBurnerLibraryManager lib){
        lib.registerJMediaBurnerLibraryListener((JMediaBurnerLibraryListener)listener);
        lib.registerAuthoringManagementListener((AuthoringManagementListener)listener);
        lib.registerImageManagementListener((ImageManagementListener)listener);
        lib.registerBurningManagementListener((BurningManagementListener)listener);
    }

    public Object invoke(Object proxy, Method m, Object[] args){
        if(m.getDeclaringClass()==Object.class){
            // equals, hashCode and toString also reach invoke. Answering them by identity lets a
            // Vector's contains find the same proxy, so a manager that skips duplicates treats it
            // as already added.
            return m.getName().equals("equals") ? proxy==args[0] : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : "Events";
        }
        StringBuilder event=new StringBuilder(m.getName());
        // Each argument is appended through its toString, so a File adds its path and an int adds
        // its digits.
        for(Object arg:args){
            event.append(' ').append(arg);
        }
        list.add(event.toString());
        // The action runs after the event is recorded and before the callback returns. Anything it
        // causes is therefore recorded later, and the firing code waits for it to finish.
        if(whenStart!=null&&event.toString().startsWith(whenStart)){
            whenAction.run();
        }
        return null;
    }

    /** Runs the action on the thread that fires each event that starts so, once it is recorded. */
    public void when(String start, Runnable action){
        whenStart=start;
        whenAction=action;
    }

    public long count(String start){
        return list.stream().filter(e -> e.startsWith(start)).count();
    }

    public boolean has(String start){
        return count(start)>0;
    }

    public void await(String start) throws InterruptedException{
        // Polls every 20 ms up to 3000 times, about 60 seconds, then fails with the whole list.
        for(int i=0;i<3000&&!has(start);i++){
            Thread.sleep(20);
        }
        if(!has(start)){
            fail("no "+start+" in "+list);
        }
    }
}
