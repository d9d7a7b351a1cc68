package com.ixsano.puzzlegame.guessthename.apiConfig;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.ixsano.puzzlegame.guessthename.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application. It keeps itself so that the game server's calls can read the server address
 * from the resources (R.string.base_url).
 */
public class App extends Application {
    private static App instance;
    private ApiInterface api;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Callbacks run on the main thread, so they may touch the screens. */
    public static ApiInterface retrofitInstance() {
        if (instance.api == null) {
            instance.api = new Retrofit.Builder()
                    .baseUrl(instance.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiInterface.class);
        }
        return instance.api;
    }
}
