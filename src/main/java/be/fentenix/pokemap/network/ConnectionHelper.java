package be.fentenix.pokemap.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads connectivity from ConnectivityManager. The online flag starts as the current state and is
 * then kept by its callers; the loss timestamp starts at -1, "no loss reported yet".
 */
public class ConnectionHelper implements IConnection {
    private final ConnectivityManager mConnectivityManager;
    private boolean mOnline;
    private long mConnectionTs = -1;

    public ConnectionHelper(Context context) {
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        mOnline = isConnectedOrConnecting();
    }

    private NetworkInfo getNetworkInfo() {
        return mConnectivityManager == null ? null : mConnectivityManager.getActiveNetworkInfo();
    }

    @Override
    public boolean isOnline() {
        return mOnline;
    }

    @Override
    public boolean isConnected() {
        NetworkInfo info = getNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public boolean isConnectedOrConnecting() {
        NetworkInfo info = getNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    @Override
    public long getConnectionTs() {
        return mConnectionTs;
    }

    @Override
    public void setConnectionTs(long ts) {
        mConnectionTs = ts;
    }

    @Override
    public void setOnline(boolean value) {
        mOnline = value;
    }
}
