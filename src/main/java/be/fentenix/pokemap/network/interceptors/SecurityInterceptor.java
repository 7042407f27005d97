/*
 * Signs each outgoing OkHttp request before it is sent. It joins method, rewritten path and API
 * key, encodes them as UTF-8, and hashes them with the Base64-decoded secret through HmacHelper.
 * The result goes into a Basic Authorization header as key:hmac in Base64, along with an Accept
 * header for JSON. If signing yields an empty string, the request does not proceed and the
 * interceptor returns null.
 */
package be.fentenix.pokemap.network.interceptors;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import be.fentenix.pokemap.R;
import be.fentenix.pokemap.util.HmacHelper;
import be.fentenix.pokemap.util.ISettings;
import be.fentenix.pokemap.util.Settings;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SecurityInterceptor implements Interceptor {
    private Context context;
    private ISettings settings;
    public SecurityInterceptor(Context ctx){
        this.context = ctx;
        settings = new Settings(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        String apiUrl = settings.get(R.string.PokeMap_API_BASE_URL);
        // The configured base URL is replaced by "/map/". A base B and a URL B + "pokemon?id=1"
        // become "/map/pokemon?id=1". Only the signed text uses this form; the request keeps its
        // original URL.
        String url = original.url().toString().replace(apiUrl,"/map/");

        Log.i("Crypt","To UTF-8: \n Method: " +original.method() + "\n Url: " + url);
        // The signed text is method, path and key joined with no separators, such as
        // GET/map/pokemon?id=1 directly followed by the key.
        String toEncodeUTF8 = original.method().concat(url).concat(context.getString(R.string.api_key));
        byte[] utf8Encoded = toEncodeUTF8.getBytes("UTF-8");
        byte[] secret = Base64.decode(context.getString(R.string.api_secret),Base64.NO_WRAP);

        String hmacResult = "";
        try {
            hmacResult = HmacHelper.hmac(utf8Encoded, secret);
        } catch (NoSuchAlgorithmException| InvalidKeyException e){
            e.printStackTrace();
        }
        if(!hmacResult.equals("")){
            String basic = "Basic ".concat(Base64.encodeToString(context.getString(R.string.api_key)
                    .concat(":")
                    .concat(hmacResult)
                    .getBytes(),Base64.NO_WRAP));

            Request.Builder requestBuilder = original.newBuilder()
                    .header("Authorization", basic)
                    .header("Accept", "application/json")
                    .method(original.method(), original.body());

            Request request = requestBuilder.build();
            return chain.proceed(request);
        } else {
            return null;
        }

    }
}
