/*
 * Stand-in for Kuaishou TurboAgent's OAID source (see TurboAgent).
 */
package com.kwai.monitor.log;

public interface OAIDProxy {
    String getOAID();
}
