/*
 * Contract for network state: online, connected or connecting, plus a settable connection
 * timestamp and online flag.
 */
package be.fentenix.pokemap.network;

public interface IConnection {
    boolean isOnline();
    boolean isConnected();
    boolean isConnectedOrConnecting();
    long getConnectionTs();
    void setConnectionTs(long ts);
    void setOnline(boolean value);
}
