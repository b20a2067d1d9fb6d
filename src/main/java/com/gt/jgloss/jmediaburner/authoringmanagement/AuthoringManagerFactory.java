/*
 * Returns a new AuthoringManagerImpl on each call, so separate callers never share listeners or
 * executors.
 */
package com.gt.jgloss.jmediaburner.authoringmanagement;

public class AuthoringManagerFactory {

    public static AuthoringManager getNewInstance(){

        return new AuthoringManagerImpl();

    }

}
