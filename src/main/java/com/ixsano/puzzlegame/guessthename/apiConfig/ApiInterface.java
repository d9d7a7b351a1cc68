package com.ixsano.puzzlegame.guessthename.apiConfig;

import com.ixsano.puzzlegame.guessthename.model.LevelDetailVo;
import com.ixsano.puzzlegame.guessthename.model.LevelVo;
import com.ixsano.puzzlegame.guessthename.model.UserVo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The game server's calls. */
public interface ApiInterface {

    /** The packages. */
    @GET("level")
    Call<LevelVo> getLevelList();

    /** The questions of the package with this id. */
    @GET("leveldetail")
    Call<LevelDetailVo> getLevelDetailList(@Query("level_id") int levelId);

    /** Sends the player's name and stars; mode "insert" makes a new player, "update" changes player id. */
    @FormUrlEncoded
    @POST("puzzleuser")
    Call<UserVo> callPuzzleUser(@Field("app_id") String appId, @Field("id") String id, @Field("name") String name,
                                @Field("star") String star, @Field("mode") String mode);
}
