/*
 * Runs each system name lookup on a shared daemon thread pool and waits for it only up to a fixed
 * limit. Timeouts, lookup errors and interruption all become UnknownHostException, the only
 * checked exception lookup may throw.
 */
package com.sydato.rest;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;

/**
 * Name lookup that gives up after a time limit, which the system resolver does not offer.
 */
public class TimeoutDns implements Dns {
    /**
     * The cached pool adds a thread for each concurrent lookup. Daemon threads keep a lookup that
     * hangs from holding the process open.
     */
    private static final ExecutorService LOOKUPS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "TimeoutDns");
        thread.setDaemon(true);
        return thread;
    });

    private final long timeout;
    private final TimeUnit unit;

    private TimeoutDns(long timeout, TimeUnit unit) {
        this.timeout = timeout;
        this.unit = unit;
    }

    public static Dns timeout(long timeout, TimeUnit unit) {
        return new TimeoutDns(timeout, unit);
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        Future<List<InetAddress>> lookup = LOOKUPS.submit(() -> Arrays.asList(InetAddress.getAllByName(hostname)));
        try {
            return lookup.get(timeout, unit);
        } catch (TimeoutException e) {
            // Asks for the worker to be interrupted; the caller is released at the limit either
            // way.
            lookup.cancel(true);
            throw new UnknownHostException("Lookup of " + hostname + " timed out");
        } catch (ExecutionException e) {
            UnknownHostException failure = new UnknownHostException("Lookup of " + hostname + " failed");
            // Keeps the resolver's own exception as the cause, so the underlying reason survives
            // the wrap.
            failure.initCause(e.getCause());
            throw failure;
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers further up still see the interruption.
            Thread.currentThread().interrupt();
            throw new UnknownHostException("Lookup of " + hostname + " interrupted");
        }
    }
}
