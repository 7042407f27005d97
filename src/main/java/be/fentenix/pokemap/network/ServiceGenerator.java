package be.fentenix.pokemap.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import be.fentenix.pokemap.R;
import be.fentenix.pokemap.network.interceptors.SecurityInterceptor;
import be.fentenix.pokemap.util.ISettings;
import be.fentenix.pokemap.util.Settings;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services on the configured backend base URL, with JSON bodies and every request
 * signed by SecurityInterceptor. Callbacks are delivered on the main thread.
 */
public class ServiceGenerator {
    private final ISettings settings;

    public ServiceGenerator(Context context) {
        this.settings = new Settings(context);
    }

    public <S> S createService(Class<S> serviceClass, Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SecurityInterceptor(context))
                .build();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(settings.get(R.string.PokeMap_API_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                // Set explicitly: Retrofit's own Android detection does not apply everywhere
                // (e.g. under Robolectric), and callers expect callbacks on the main thread.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
        return retrofit.create(serviceClass);
    }
}
