/*
 * Declares the app's HTTP API as a Retrofit service interface. Each abstract method maps to one
 * request, and Retrofit builds the implementation: it turns arguments into query keys, form
 * fields, headers, multipart parts or raw bodies, and turns the response body into the declared
 * result type. Twelve methods fetch static JSON asset files with a fixed url_name header and no
 * token. The remaining methods are account endpoints, and all of them except activeApp,
 * mobileOneLogin, nameLogin and wechatLogin take the caller's Authorization value as a header. The
 * interface holds no state, so callers must supply that header value on every call and execute or
 * enqueue each returned Call themselves.
 */
package com.solrivex.snugglelive.engine;

import com.solrivex.snugglelive.bean.UnlockLevelConfigBean;
import com.solrivex.snugglelive.bean.resp.ActorFollowersCountModel;
import com.solrivex.snugglelive.bean.resp.ActorPrivateChatRecordsModel;
import com.solrivex.snugglelive.bean.resp.AllBlogsResultModel;
import com.solrivex.snugglelive.bean.resp.AnchorTagsModel;
import com.solrivex.snugglelive.bean.resp.AvailableAvatarFramesModel;
import com.solrivex.snugglelive.bean.resp.AvailableBlindBoxesModel;
import com.solrivex.snugglelive.bean.resp.AvatarFrameAssetBean;
import com.solrivex.snugglelive.bean.resp.BlindBoxPurchaseModel;
import com.solrivex.snugglelive.bean.resp.BlindBoxRewardsModel;
import com.solrivex.snugglelive.bean.resp.BlogCommentsResultModel;
import com.solrivex.snugglelive.bean.resp.CheckInResultModel;
import com.solrivex.snugglelive.bean.resp.CheckInStatusModel;
import com.solrivex.snugglelive.bean.resp.DailyTaskAssetBean;
import com.solrivex.snugglelive.bean.resp.DailyTaskCompleteModel;
import com.solrivex.snugglelive.bean.resp.DailyTasksModel;
import com.solrivex.snugglelive.bean.resp.FollowingActorsModel;
import com.solrivex.snugglelive.bean.resp.GenerateInvitationCodeModel;
import com.solrivex.snugglelive.bean.resp.GiftReceivingRankingIntervalModel;
import com.solrivex.snugglelive.bean.resp.GiftReceivingRankingsAmountModel;
import com.solrivex.snugglelive.bean.resp.GiftResp;
import com.solrivex.snugglelive.bean.resp.GiftSendingRankingAmountModel;
import com.solrivex.snugglelive.bean.resp.GiftSendingRankingIntervalModel;
import com.solrivex.snugglelive.bean.resp.InvitedUsersModel;
import com.solrivex.snugglelive.bean.resp.LiveRecordsModel;
import com.solrivex.snugglelive.bean.resp.LiveStatisticsModel;
import com.solrivex.snugglelive.bean.resp.McnInforModel;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.PartyRecordsModel;
import com.solrivex.snugglelive.bean.resp.PartyStatisticsModel;
import com.solrivex.snugglelive.bean.resp.PartyStreamsModel;
import com.solrivex.snugglelive.bean.resp.PaymentItemAssetBean;
import com.solrivex.snugglelive.bean.resp.PaymentItemsModel;
import com.solrivex.snugglelive.bean.resp.PaymentMethodsModel;
import com.solrivex.snugglelive.bean.resp.PaymentOrdersModel;
import com.solrivex.snugglelive.bean.resp.PayoutOrdersModel;
import com.solrivex.snugglelive.bean.resp.PhotoAlbumResultModel;
import com.solrivex.snugglelive.bean.resp.PrivateChatStatisticsModel;
import com.solrivex.snugglelive.bean.resp.PrivateChatStreamsModel;
import com.solrivex.snugglelive.bean.resp.PublishBlogResultModel;
import com.solrivex.snugglelive.bean.resp.PublishPhotoResultModel;
import com.solrivex.snugglelive.bean.resp.PublishVideoResultModel;
import com.solrivex.snugglelive.bean.resp.RenewTokenResultModel;
import com.solrivex.snugglelive.bean.resp.SendGiftCardResultModel;
import com.solrivex.snugglelive.bean.resp.SendPrivateMessageResultModel;
import com.solrivex.snugglelive.bean.resp.StaffsResultModel;
import com.solrivex.snugglelive.bean.resp.StartpaymentResultModel;
import com.solrivex.snugglelive.bean.resp.UploadAudioResultModel;
import com.solrivex.snugglelive.bean.resp.UploadAvatarResultModel;
import com.solrivex.snugglelive.bean.resp.UploadPhotoResultModel;
import com.solrivex.snugglelive.bean.resp.UploadVideoResultModel;
import com.solrivex.snugglelive.bean.resp.UserBlogsResultModel;
import com.solrivex.snugglelive.bean.resp.UserCommentBlogResltModel;
import com.solrivex.snugglelive.bean.resp.UserFollowersModel;
import com.solrivex.snugglelive.bean.resp.UserMediaTokenModel;
import com.solrivex.snugglelive.bean.resp.UserMobileOneLoginResultModel;
import com.solrivex.snugglelive.bean.resp.UserNameLoginResultModel;
import com.solrivex.snugglelive.bean.resp.UserPositiveRatingModel;
import com.solrivex.snugglelive.bean.resp.UserPrivateMessagesModel;
import com.solrivex.snugglelive.bean.resp.UserProfileResultModel;
import com.solrivex.snugglelive.bean.resp.UserRelationshipModel;
import com.solrivex.snugglelive.bean.resp.UserWalletResultModel;
import com.solrivex.snugglelive.bean.resp.UserWechatLoginResultModel;
import com.solrivex.snugglelive.bean.resp.WithdrawBonusModel;
import com.solrivex.snugglelive.ui.live.bean.ExtensionConfigBean;
import com.solrivex.snugglelive.ui.live.bean.ExtensionModulesModel;
import com.solrivex.snugglelive.ui.live.bean.GiftModel;
import com.solrivex.snugglelive.ui.main.bean.BillboardBean;
import com.solrivex.snugglelive.ui.main.bean.NearbyUsersModel;
import com.solrivex.snugglelive.ui.main.bean.PartySessionsModel;
import com.solrivex.snugglelive.ui.main.bean.PrivateChatRecordsModel;
import com.solrivex.snugglelive.ui.main.bean.UsersModel;
import com.solrivex.snugglelive.ui.mine.bean.ReceiveLevelRewardModel;
import com.solrivex.snugglelive.ui.mine.bean.UserLevelsModel;
import com.solrivex.snugglelive.ui.mine.bean.VerSionModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface Engine {

    @GET("/app-builtin/assets/appversion.json")
    @Headers({"url_name:assetserver"})
    Call<VerSionModel> checkVersion();

    /**
     * Follows the same asset pattern: no arguments, a fixed path and the url_name header. The
     * request is therefore byte-for-byte identical for every user.
     */
    @GET("/app-builtin/assets/unlocklevelconfig.json")
    @Headers({"url_name:assetserver"})
    Call<UnlockLevelConfigBean> unlockLevelConfig();


    /**
     * The declared type is a List, so the converter has to turn the top-level JSON of this file
     * into a list of ExtensionConfigBean; the body is not wrapped in a model object.
     */
    @GET("/app-builtin/assets/extensionconfig.json")
    @Headers({"url_name:assetserver"})
    Call<List<ExtensionConfigBean>> extensionConfig();

    /**
     * Each array entry arrives as one plain String with no further structure attached.
     */
    @GET("/app-builtin/assets/sensitivewords/wd.json")
    @Headers({"url_name:assetserver"})
    Call<List<String>> getSensitiveWords();

    /**
     * Companion to getSensitiveWords, fetched from a sibling path with the same header. The two
     * downloads are independent Calls and may run in either order.
     */
    @GET("/app-builtin/assets/sensitivewords/stopwd.json")
    @Headers({"url_name:assetserver"})
    Call<List<String>> getStopWords();

    /**
     * Shares its result type GiftModel with userGifts. One model class therefore has to fit both
     * the static asset file and the per-user, token-bearing response.
     */
    @GET("/app-builtin/assets/gift/gifts.json")
    @Headers({"url_name:assetserver"})
    Call<GiftModel> getGiftAssetsList();

    /**
     * Returns a bare list, with one BillboardBean for each array element.
     */
    @GET("/app-builtin/billboard/index.json")
    @Headers({"url_name:assetserver"})
    Call<List<BillboardBean>> getBillbordList();

    /**
     * The entries come back as raw strings; nothing here parses them further.
     */
    @GET("/app-builtin/assets/partybackground/backgroundlists.json")
    @Headers({"url_name:assetserver"})
    Call<List<String>> getPartyBackgroundList();

    /**
     * Describes payment items on the asset side. The per-user list for one payment method comes
     * from userPaymentItems, which needs the Authorization value.
     */
    @GET("/app-builtin/assets/paymentitem/paymentitems.json")
    @Headers({"url_name:assetserver"})
    Call<List<PaymentItemAssetBean>> getPaymentItemAssets();

    /**
     * Gives the static description of daily tasks. The user's own task state comes from dailyTasks
     * and is changed through completeDailyTask.
     */
    @GET("/app-builtin/assets/dailytask/daily_tasks.json")
    @Headers({"url_name:assetserver"})
    Call<List<DailyTaskAssetBean>> getDailyTaskAssets();

    /**
     * Gives the static frame catalogue. The frames open to one user come from
     * userAvailabelAvatarFrames, and the choice is saved with setAvatarFrame.
     */
    @GET("/app-builtin/assets/avatarframe/avatarframes.json")
    @Headers({"url_name:assetserver"})
    Call<List<AvatarFrameAssetBean>> getAvatarFrameAssets();

    @POST("/chatev/activate_app")
    @FormUrlEncoded
    Call<NormalResultModel> activeApp(
            @Field("IMEI") String imei,
            @Field("OAID") String oaid,
            @Field("IDFA") String idfa,
            @Field("IDFV") String idfv,
            @Field("ad_channel") String ad_channel);

    /**
     * Fetched like the other asset files, with the url_name header and no token. Checking whether
     * one given method is supported is a separate, token-bearing call, getPaymentMethodSupported.
     */
    @GET("/app-builtin/assets/paymentmethod/paymentmethodlist.json")
    @Headers({"url_name:assetserver"})
    Call<PaymentMethodsModel> getPaymentMethodList();

    /**
     * As a login, this takes no Authorization value. The process_id, token and authcode fields
     * pass through exactly as the caller gives them. IMEI and OAID use the same field names as
     * activeApp, and recovery is omitted when null.
     */
    @POST("/oauth/geetest/mobile_login")
    @FormUrlEncoded
    Call<UserMobileOneLoginResultModel> mobileOneLogin(
            @Field("process_id") String process_id,
            @Field("token") String token,
            @Field("authcode") String authcode,
            @Field("IMEI") String imei,
            @Field("OAID") String oaid,
            @Field("recovery") String recovery);

    /**
     * Username and password travel as form fields in the POST body, not in the query string, so
     * they do not appear in the URL. The recovery field is shared with the other login calls.
     */
    @POST("/chatev/username_login")
    @FormUrlEncoded
    Call<UserNameLoginResultModel> nameLogin(
            @Field("username") String username,
            @Field("password") String password,
            @Field("recovery") String recovery);

    /**
     * Binds a number to an account that is already signed in. Unlike mobileOneLogin it needs the
     * Authorization value and drops the device fields, while keeping the same three verification
     * field names.
     */
    @POST("/oauth/geetest/user/mobile_bind")
    @FormUrlEncoded
    Call<NormalResultModel> mobileOneBind(
            @Header("Authorization") String Authorization,
            @Field("process_id") String process_id,
            @Field("token") String token,
            @Field("authcode") String authcode);

    /**
     * Takes a one-time code plus two device fields. The code is sent untouched as the form field
     * code.
     */
    @POST("/oauth/wechat/login")
    @FormUrlEncoded
    Call<UserWechatLoginResultModel> wechatLogin(
            @Field("code") String code,
            @Field("IMEI") String imei,
            @Field("OAID") String oaid,
            @Field("recovery") String recovery);

    /**
     * The int gender is written as its decimal text, so gender 1 becomes the pair gender=1. There
     * is no enumeration here, so the allowed values are whatever the server accepts.
     */
    @POST("/chatev/user/set_gender")
    @FormUrlEncoded
    Call<NormalResultModel> setGender(
            @Header("Authorization") String Authorization,
            @Field("gender") int gender);

    @POST("/chatev/user/set_sexual_orientation")
    @FormUrlEncoded
    Call<NormalResultModel> setSexualOrientation(
            @Header("Authorization") String Authorization,
            @Field("gender") int gender);

    /**
     * Sends the avatar as a string field rather than file bytes. File content goes through the
     * multipart uploadAvatar call instead.
     */
    @POST("/chatev/user/set_avatar")
    @FormUrlEncoded
    Call<NormalResultModel> setAvatar(
            @Header("Authorization") String Authorization,
            @Field("avatar") String avatar);

    /**
     * A null nickname is dropped, which leaves a form post with no fields at all.
     */
    @POST("/chatev/user/set_nickname")
    @FormUrlEncoded
    Call<NormalResultModel> setNickname(
            @Header("Authorization") String Authorization,
            @Field("nickname") String nickname);

    /**
     * A GET with every argument in the query string. Because lon and lat are strings, the caller
     * decides their formatting. For example, id 42 with null coordinates requests
     * /chatev/user/profile?id=42.
     */
    @GET("/chatev/user/profile")
    Call<UserProfileResultModel> userProfile(
            @Header("Authorization") String Authorization,
            @Query("id") String id,
            @Query("lon") String lon,
            @Query("lat") String lat);

    /**
     * Has no body annotation, so Retrofit sends an empty POST body. The Authorization value is the
     * only input.
     */
    @POST("/chatev/user/renew_token")
    Call<RenewTokenResultModel> renewToken(
            @Header("Authorization") String Authorization);

    /**
     * makeVisible and makeInvisible differ only in path. Both post an empty body, so the
     * visibility state lives on the server and nothing here records which call ran last.
     */
    @POST("/chatev/user/make_visible")
    Call<NormalResultModel> makeVisible(
            @Header("Authorization") String Authorization);

    @POST("/chatev/user/make_invisible")
    Call<NormalResultModel> makeInvisible(
            @Header("Authorization") String Authorization);

    //获取最新动态
    @GET("/chatev/user/all_blogs")
    Call<AllBlogsResultModel> allBlogs(
            @Header("Authorization") String Authorization,
            @Query("skip") String skip,
            @Query("limit") String limit);

    //获取用户动态
    @GET("/chatev/user/blog")
    Call<UserBlogsResultModel> userBlogs(
            @Header("Authorization") String Authorization,
            @Query("author")  String author,
            @Query("skip") String skip,
            @Query("limit") String limit);

    //获取用户相册
    @GET("/chatev/user/album")
    Call<PhotoAlbumResultModel> userAlbum(
            @Header("Authorization") String Authorization,
            @Query("author")  String author,
            @Query("skip") String skip,
            @Query("limit") String limit);

    //上传头像
    @Multipart
    @POST("/chatev/user/upload_avatar")
    Call<UploadAvatarResultModel> uploadAvatar(
            @Header("Authorization") String Authorization,
           @Part   List<MultipartBody.Part> files);

    //上传图片
    @Multipart
    @POST("/chatev/actor/upload_photo")
    Call<UploadPhotoResultModel> actorUploadPhoto(
            @Header("Authorization") String Authorization,
            @Part   List<MultipartBody.Part> files);

    //上传语音
    @Multipart
    @POST("/chatev/user/upload_audio")
    Call<UploadAudioResultModel> uploadAudio(
            @Header("Authorization") String Authorization,
            @Part   List<MultipartBody.Part> files);

    //上传视频
    @Multipart
    @POST("/chatev/actor/upload_video")
    Call<UploadVideoResultModel> actorUploadVideo(
            @Header("Authorization") String Authorization,
            @Part   List<MultipartBody.Part> files);


    /**
     * Posts an empty body with only the Authorization value. Callers must use the spelling
     * deletAccount.
     */
    @POST("/chatev/user/delete_account")
    Call<NormalResultModel> deletAccount(
            @Header("Authorization") String Authorization);

    //主播发布动态
    @FormUrlEncoded
    @POST("/chatev/actor/publish_blog")
    Call<PublishBlogResultModel> actorPublishBlog(
            @Header("Authorization") String Authorization,
            @Field("text") String text,
            @Field("photos") String photos,
            @Field("video") String video,
            @Field("cover") String cover,
            @Field("location") String location);

    /**
     * Sends the photo as a string field, not file bytes. The multipart actorUploadPhoto call is
     * the one that carries file content.
     */
    @FormUrlEncoded
    @POST("/chatev/actor/publish_photo")
    Call<PublishPhotoResultModel> actorPublishPhoto(
            @Header("Authorization") String Authorization,
            @Field("photo") String photo);


    /**
     * video and cover are both string fields. A null cover is left out of the body while video is
     * still sent.
     */
    @FormUrlEncoded
    @POST("/chatev/actor/publish_video")
    Call<PublishVideoResultModel> actorPublishVideo(
            @Header("Authorization") String Authorization,
            @Field("video") String video,
            @Field("cover") String cover);

    /**
     * upvoteBlog and cancelBlogUpvote share the field name blog and differ only in path. Each call
     * changes state on the server, and nothing here tracks whether the blog is currently upvoted.
     */
    @FormUrlEncoded
    @POST("/chatev/user/upvote_blog")
    Call<NormalResultModel> upvoteBlog(
            @Header("Authorization") String Authorization,
            @Field("blog") String blog);

    @FormUrlEncoded
    @POST("/chatev/user/cancel_blog_upvote")
    Call<NormalResultModel> cancelBlogUpvote(
            @Header("Authorization") String Authorization,
            @Field("blog") String blog);

    /**
     * Uses the same blog field as the upvote calls, but returns its own result model instead of
     * NormalResultModel.
     */
    @FormUrlEncoded
    @POST("/chatev/user/comment_blog")
    Call<UserCommentBlogResltModel> commentBlog(
            @Header("Authorization") String Authorization,
            @Field("blog") String blog,
            @Field("content") String content);

    /**
     * Identifies the item with the field name post, not blog. The comment removal, album removal
     * and the blog and album top or untop calls also use post.
     */
    @FormUrlEncoded
    @POST("/chatev/actor/blog_remove")
    Call<NormalResultModel> removeBlog(
            @Header("Authorization") String Authorization,
            @Field("post") String post);

    @FormUrlEncoded
    @POST("/chatev/user/blog_remove_comment")
    Call<NormalResultModel> removeBlogComment(
            @Header("Authorization") String Authorization,
            @Field("post") String post);


    /**
     * Paging uses the skip and limit pair found across the list endpoints, both passed as query
     * strings. For example, blog b1 with skip 20 and limit 10 requests
     * /chatev/user/blog_comments?blog=b1&skip=20&limit=10.
     */
    @GET("/chatev/user/blog_comments")
    Call<BlogCommentsResultModel> userBlogComments(
            @Header("Authorization") String Authorization,
            @Query("blog") String blog,
            @Query("skip") String skip,
            @Query("limit") String limit);

    /**
     * price is an int, so it is always present and written as decimal text. service is free text,
     * so the set of valid services is decided outside this interface.
     */
    @FormUrlEncoded
    @POST("/chatev/actor/set_service_price")
    Call<NormalResultModel> actorSetServicePrice(
            @Header("Authorization") String Authorization,
            @Field("service") String service,
            @Field("price") int price);


    /**
     * Both passwords travel in the form body, with a third key, field, sent alongside them. Any of
     * the three passed as null is dropped from the body.
     */
    @FormUrlEncoded
    @POST("/chatev/user/reset_password")
    Call<NormalResultModel> resetPassword(
            @Header("Authorization") String Authorization,
            @Field("old_pwd") String old_pwd,
            @Field("new_pwd") String new_pwd,
            @Field("field") String field);

    /**
     * Returns the same GiftModel type as getGiftAssetsList, but per user and behind the
     * Authorization value.
     */
    @GET("/chatev/user/gifts")
    Call<GiftModel> userGifts(
            @Header("Authorization") String Authorization);

    /**
     * This is the only call whose path sits under /payment rather than /chatev or /oauth. The
     * recipient goes in the to field and the card in the code field.
     */
    @FormUrlEncoded
    @POST("/payment/jupiter_recharge/actor/send_gift_card")
    Call<SendGiftCardResultModel> sendGiftCard(
            @Header("Authorization") String Authorization,
            @Field("to") String to,
            @Field("code") String code);

    /**
     * All four fields are strings, count included. A count of 3 is sent as the text the caller
     * formats, and nothing here checks that it is positive. Callers must use the spelling
     * senfGift.
     */
    @FormUrlEncoded
    @POST("/chatev/user/send_gift")
    Call<GiftResp> senfGift(
            @Header("Authorization") String Authorization,
            @Field("category") String category,
            @Field("gift") String gift,
            @Field("to") String to,
            @Field("count") String count);

    /**
     * Names the peer only when the call starts. The answer, hang-up and streams calls that follow
     * carry no chat identifier, just the Authorization value.
     */
    @FormUrlEncoded
    @POST("/chatev/user/private_chat_call")
    Call<NormalResultModel> privateChatCall(
            @Header("Authorization") String Authorization,
            @Field("peer") String peer);

    @POST("/chatev/user/private_chat_answer")
    Call<NormalResultModel> privateChatAnswer(
            @Header("Authorization") String Authorization);


    @POST("/chatev/user/private_chat_hang_up")
    Call<NormalResultModel> privateChatHangUp(
            @Header("Authorization") String Authorization);

    /**
     * Declared as a POST with an empty body even though it returns stream data.
     */
    @POST("/chatev/user/private_chat_streams")
    Call<PrivateChatStreamsModel> privateChatStreams(
            @Header("Authorization") String Authorization);

    /**
     * followUser and unfollowUser both send the target under the form field id.
     */
    @FormUrlEncoded
    @POST("/chatev/user/follow")
    Call<NormalResultModel> followUser(
            @Header("Authorization") String Authorization,
            @Field("id") String id);

    @FormUrlEncoded
    @POST("/chatev/user/unfollow")
    Call<NormalResultModel> unfollowUser(
            @Header("Authorization") String Authorization,
            @Field("id") String id);

    @FormUrlEncoded
    @POST("/chatev/actor/album_remove")
    Call<NormalResultModel> removeAlbum(
            @Header("Authorization") String Authorization,
            @Field("post") String post);

    @FormUrlEncoded
    @POST("/chatev/actor/album_set_top")
    Call<NormalResultModel> albumSetTop(
            @Header("Authorization") String Authorization,
            @Field("post") String post);

    @FormUrlEncoded
    @POST("/chatev/actor/album_unset_top")
    Call<NormalResultModel> albumUnsetTop(
            @Header("Authorization") String Authorization,
            @Field("post") String post);

    @FormUrlEncoded
    @POST("/chatev/actor/blog_set_top")
    Call<NormalResultModel> blogSetTop(
            @Header("Authorization") String Authorization,
            @Field("post") String post);

    @FormUrlEncoded
    @POST("/chatev/actor/blog_unset_top")
    Call<NormalResultModel> blogUnsetTop(
            @Header("Authorization") String Authorization,
            @Field("post") String post);

    /**
     * Closes the party with an empty POST body. actorPartyResume likewise takes no fields.
     */
    @POST("/chatev/actor/party_close")
    Call<NormalResultModel> actorPartyClose(
            @Header("Authorization") String Authorization);

    /**
     * All nine fields are strings, including flags, extension and staffs, so any number or list
     * they hold must already be text when passed in. Null fields are omitted, so a null password
     * simply leaves that key out.
     */
    @FormUrlEncoded
    @POST("/chatev/actor/party_open")
    Call<NormalResultModel> actorPartyOpen(
            @Header("Authorization") String Authorization,
            @Field("name") String name,
            @Field("notice") String notice,
            @Field("salutatory") String salutatory,
            @Field("cover") String cover,
            @Field("background") String background,
            @Field("flags") String flags,
            @Field("extension") String extension,
            @Field("password") String password,
            @Field("staffs") String staffs);

    @POST("/chatev/actor/party_resume")
    Call<NormalResultModel> actorPartyResume(
            @Header("Authorization") String Authorization);

    /**
     * Resends five of the open fields. cover, extension, password and staffs are absent, so this
     * call cannot change them.
     */
    @FormUrlEncoded
    @POST("/chatev/actor/party_update")
    Call<NormalResultModel> actorPartyUpdate(
            @Header("Authorization") String Authorization,
            @Field("name") String name,
            @Field("notice") String notice,
            @Field("salutatory") String salutatory,
            @Field("background") String background,
            @Field("flags") String flags);

    @POST("/chatev/user/bind_invitation_code")
    Call<NormalResultModel> bindInvitationCode(
            @Header("Authorization") String Authorization,
           @Body RequestBody param);

    /**
     * Filters sessions by the q, recommended and gender query keys. Passing null for all three
     * requests the bare path with no query string.
     */
    @GET("/chatev/user/party_sessions")
    Call<PartySessionsModel> userPartySessions(
            @Header("Authorization") String Authorization,
            @Query("q") String q,
            @Query("recommended") String recommended,
            @Query("gender") String gender);

    /**
     * The parameter named params is sent as the form field session, followed by actor and
     * password. A null password omits that key.
     */
    @FormUrlEncoded
    @POST("/chatev/user/party_join")
    Call<NormalResultModel> userPartyJoin(
            @Header("Authorization") String Authorization,
            @Field("session") String params,
            @Field("actor") String actor,
            @Field("password") String password);

    /**
     * Names only a category; takeSeat, by contrast, also names a seat.
     */
    @FormUrlEncoded
    @POST("/chatev/user/leave_seat")
    Call<NormalResultModel> userPartyLeaveSeat(
            @Header("Authorization") String Authorization,
            @Field("category") String category);

    /**
     * userPartyLeave and userPartySync both post empty bodies.
     */
    @POST("/chatev/user/party_leave")
    Call<NormalResultModel> userPartyLeave(
            @Header("Authorization") String Authorization);


    @POST("/chatev/user/party_sync")
    Call<NormalResultModel> userPartySync(
            @Header("Authorization") String Authorization);

    /**
     * seat is a String here but an int in kickSeat, actorDisableSeat and actorEnableSeat. Both
     * forms encode to the same text, so seat 2 becomes seat=2 either way.
     */
    @FormUrlEncoded
    @POST("/chatev/user/take_seat")
    Call<NormalResultModel> userPartyTakeSeat(
            @Header("Authorization") String Authorization,
            @Field("category") String category,
            @Field("seat") String seat);

    @FormUrlEncoded
    @POST("/chatev/user/send_message")
    Call<NormalResultModel> userSendMessage(
            @Header("Authorization") String Authorization,
            @Field("category") String category,
            @Field("text") String text);

    @GET("/chatev/actor/extension_modules")
    Call<ExtensionModulesModel> getExtensionModules(
            @Header("Authorization") String Authorization);

    /**
     * This is one of two overloads named userFollowers. This one takes an id and hits
     * follower_count; the three-argument form further down lists followers with skip and limit.
     * The argument count decides which request is sent.
     */
    @GET("/chatev/user/follower_count")
    Call<ActorFollowersCountModel> userFollowers(
            @Header("Authorization") String Authorization,
            @Query("id") String id);

    /**
     * extension is an int here and in liveStart, but actorPartyOpen takes extension as a string.
     */
    @FormUrlEncoded
    @POST("/chatev/actor/switch_extension")
    Call<NormalResultModel> actorSwitchExtension(
            @Header("Authorization") String Authorization,
            @Field("category") String category,
            @Field("extension") int extension);

    /**
     * inviteSeat and acceptSeat send the same three fields to different paths; id names the user
     * and seat stays a string.
     */
    @FormUrlEncoded
    @POST("/chatev/actor/invite_seat")
    Call<NormalResultModel> inviteSeat(
            @Header("Authorization") String Authorization,
            @Field("category") String category,
            @Field("id") String id,
            @Field("seat") String seat);

    @FormUrlEncoded
    @POST("/chatev/actor/accept_seat")
    Call<NormalResultModel> acceptSeat(
            @Header("Authorization") String Authorization,
            @Field("category") String category,
            @Field("id") String id,
            @Field("seat") String seat);

    /**
     * kickSeat, actorDisableSeat and actorEnableSeat take seat as an int. An int cannot be null,
     * so these three always send a seat value.
     */
    @FormUrlEncoded
    @POST("/chatev/actor/kick_seat")
    Call<NormalResultModel> kickSeat(
            @Header("Authorization") String Authorization,
            @Field("category") String category,
            @Field("seat") int seat);

    @FormUrlEncoded
    @POST("/chatev/actor/disable_seat")
    Call<NormalResultModel> actorDisableSeat(
            @Header("Authorization") String Authorization,
            @Field("category") String category,
            @Field("seat") int seat);

    @FormUrlEncoded
    @POST("/chatev/actor/enable_seat")
    Call<NormalResultModel> actorEnableSeat(
            @Header("Authorization") String Authorization,
            @Field("category") String category,
            @Field("seat") int seat);

    /**
     * Mute and unmute take seat as a String, so unlike kickSeat a null seat leaves the key out.
     */
    @FormUrlEncoded
    @POST("/chatev/actor/mute_seat")
    Call<NormalResultModel> actorMuteSeat(
            @Header("Authorization") String Authorization,
            @Field("category") String category,
            @Field("seat") String seat);

    @FormUrlEncoded
    @POST("/chatev/actor/unmute_seat")
    Call<NormalResultModel> actorUnmuteSeat(
            @Header("Authorization") String Authorization,
            @Field("category") String category,
            @Field("seat") String seat);

    @FormUrlEncoded
    @POST("/chatev/actor/kick_out")
    Call<NormalResultModel> kickOutUser(
            @Header("Authorization") String Authorization,
            @Field("category") String category,
            @Field("id") String id);

    /**
     * Query keys follow argument order, and null ones are skipped. For example, gender 1,
     * sexual_orientation null, skip 0 and limit 20 request
     * /chatev/user/active_users?gender=1&skip=0&limit=20.
     */
    @GET("/chatev/user/active_users")
    Call<UsersModel> activeUsers(
            @Header("Authorization") String Authorization,
            @Query("gender") String gender,
            @Query("sexual_orientation") String sexual_orientation,
            @Query("skip") String skip,
            @Query("limit") String limit);

    /**
     * Takes the same five arguments and returns the same result type as activeUsers and
     * recommendedUsers. Only the path differs between the three.
     */
    @GET("/chatev/user/new_users")
    Call<UsersModel> newUsers(
            @Header("Authorization") String Authorization,
            @Query("gender") String gender,
            @Query("sexual_orientation") String sexual_orientation,
            @Query("skip") String skip,
            @Query("limit") String limit);

    @GET("/chatev/user/recommended_users")
    Call<UsersModel> recommendedUsers(
            @Header("Authorization") String Authorization,
            @Query("gender") String gender,
            @Query("sexual_orientation") String sexual_orientation,
            @Query("skip") String skip,
            @Query("limit") String limit);

    /**
     * This is the list overload of userFollowers; the id overload above returns a count instead.
     */
    @GET("/chatev/user/followers")
    Call<UserFollowersModel> userFollowers(
            @Header("Authorization") String Authorization,
            @Query("skip") String skip,
            @Query("limit") String limit);

    @GET("/chatev/user/following_users")
    Call<FollowingActorsModel> followingUsers(
            @Header("Authorization") String Authorization,
            @Query("skip") String skip,
            @Query("limit") String limit);

    /**
     * Adds q ahead of the filters used by activeUsers.
     */
    @GET("/chatev/user/find_users")
    Call<UsersModel> findUsers(
            @Header("Authorization") String Authorization,
            @Query("q") String q,
            @Query("gender") String gender,
            @Query("sexual_orientation") String sexual_orientation,
            @Query("skip") String skip,
            @Query("limit") String limit);

    /**
     * category, batch and count are all strings. blindBoxRewards takes the same category and batch
     * pair as query keys.
     */
    @FormUrlEncoded
    @POST("/chatev/user/blind_box_purchase")
    Call<BlindBoxPurchaseModel> purchaseBlindBox(
            @Header("Authorization") String Authorization,
            @Field("category") String category,
            @Field("batch") String batch,
            @Field("count") String count);

    @GET("/chatev/user/available_blind_boxes")
    Call<AvailableBlindBoxesModel> availableBlindBoxes(
            @Header("Authorization") String Authorization);

    /**
     * Takes nothing but the Authorization value.
     */
    @GET("/chatev/user/media_token")
    Call<UserMediaTokenModel> userMediaToken(
            @Header("Authorization") String Authorization);

    //获取私信列表
    @GET("/chatev/user/private_chat_records")
    Call<PrivateChatRecordsModel> privateChatRecords(
            @Header("Authorization") String Authorization,
            @Query("skip") String skip,
            @Query("limit") String limit);

    //获取私信记录
    @GET("/chatev/user/private_messages")
    Call<UserPrivateMessagesModel> userPrivateMessages(
            @Header("Authorization") String Authorization,
            @Query("author")  String anchorid,
            @Query("skip") String skip,
            @Query("limit") String limit);

    //发送私信
    @FormUrlEncoded
    @POST("/chatev/user/send_private_message")
    Call<SendPrivateMessageResultModel> userSendPrivateMessage(
            @Header("Authorization") String Authorization,
            @Field("to") String to,
            @Field("text") String text,
            @Field("photo") String photo,
            @Field("video") String video,
            @Field("cover") String cover,
            @Field("audio") String audio
    );

    /**
     * seat is a query key on this GET, so a null seat requests the path with no query string.
     */
    @GET("/chatev/user/party_streams")
    Call<PartyStreamsModel> userPartyStreams(
            @Header("Authorization") String Authorization,
            @Query("seat") String seat
    );

    /**
     * check_in is a POST with an empty body, while check_in_status is a GET on a neighbouring
     * path. Both identify the user only through the Authorization value.
     */
    @POST("/chatev/user/check_in")
    Call<CheckInResultModel> userCheckIn(
            @Header("Authorization") String Authorization
    );

    @GET("/chatev/user/check_in_status")
    Call<CheckInStatusModel> userCheckInStatus(
            @Header("Authorization") String Authorization
    );



    /**
     * Takes the id of the user whose frames are listed. Callers must use the spelling
     * userAvailabelAvatarFrames.
     */
    @GET("/chatev/user/available_avatar_frames")
    Call<AvailableAvatarFramesModel> userAvailabelAvatarFrames(
            @Header("Authorization") String Authorization,
            @Query("id") String id
    );

    @FormUrlEncoded
    @POST("/chatev/user/set_avatar_frame")
    Call<NormalResultModel> setAvatarFrame(
            @Header("Authorization") String Authorization,
            @Field("avatar_frame") String avatar_frame
    );

    /**
     * Passes an extension command as two strings. data is opaque text to this interface, so the
     * caller encodes any structure inside it.
     */
    @FormUrlEncoded
    @POST("/chatev/user/extension_cmd")
    Call<NormalResultModel> userExtensionCMD(
            @Header("Authorization") String Authorization,
            @Field("category") String category,
            @Field("data") String data
    );

    /**
     * The payment methods connect as follows: userPaymentItems lists items for a method,
     * userStartPayment posts the chosen item with a method value, and userPaymentOrders pages
     * through past orders.
     */
    @GET("/chatev/user/payment_items")
    Call<PaymentItemsModel> userPaymentItems(
            @Header("Authorization") String Authorization,
            @Query("method") String method);

    @FormUrlEncoded
    @POST("/chatev/user/start_payment")
    Call<StartpaymentResultModel> userStartPayment(
            @Header("Authorization") String Authorization,
            @Field("item") String item,
            @Field("method") String method);

    @GET("/chatev/user/payment_orders")
    Call<PaymentOrdersModel> userPaymentOrders(
            @Header("Authorization") String Authorization,
            @Query("skip") String skip,
            @Query("limit") String limit);

    /**
     * The date bounds are long query values written in decimal. This interface does not fix their
     * unit, so callers must match what the server expects.
     */
    @GET("/chatev/actor/party_statistics")
    Call<PartyStatisticsModel> actorPartyStatistics(
            @Header("Authorization") String Authorization,
            @Query("date_gte") long date_gte,
            @Query("date_lt") long date_lt
    );

    @GET("/chatev/actor/private_chat_records")
    Call<ActorPrivateChatRecordsModel> actorPrivateChatRecords(
            @Header("Authorization") String Authorization,
            @Query("skip") String skip,
            @Query("limit") String limit
    );


    /**
     * Adds lon and lat to the filters of activeUsers. All seven arguments are strings, and null
     * coordinates drop both keys.
     */
    @GET("/chatev/user/nearby_users")
    Call<NearbyUsersModel> nearbyUsers(
            @Header("Authorization") String Authorization,
            @Query("lon") String lon,
            @Query("lat") String lat,
            @Query("gender") String gender,
            @Query("sexual_orientation") String sexual_orientation,
            @Query("skip") String skip,
            @Query("limit") String limit);


    /**
     * Lists staff by category. actorAddStaff and actorRemoveStaff change that list using the same
     * category plus an id.
     */
    @GET("/chatev/actor/staffs")
    Call<StaffsResultModel> actorStaffs(
            @Header("Authorization") String Authorization,
            @Query("category") String category
    );

    /**
     * extension is an int, so it is always present in the body. liveHangUp ends the session with
     * an empty POST.
     */
    @FormUrlEncoded
    @POST("/chatev/actor/live_start")
    Call<NormalResultModel> liveStart(
            @Header("Authorization") String Authorization,
            @Field("extension") int extension
    );

    /**
     * Both tag fields are strings. A null negative_tag drops that key and still sends
     * positive_tag.
     */
    @FormUrlEncoded
    @POST("/chatev/user/private_chat_review")
    Call<NormalResultModel> privateChatReview(
            @Header("Authorization") String Authorization,
            @Field("session") String session,
            @Field("positive_tag") String positive_tag,
            @Field("negative_tag") String negative_tag
    );

    @POST("/chatev/actor/live_hang_up")
    Call<NormalResultModel> liveHangUp(
            @Header("Authorization") String Authorization
    );

    @GET("/chatev/user/relationship")
    Call<UserRelationshipModel> userRelationship(
            @Header("Authorization") String Authorization,
            @Query("id") String id
    );

    /**
     * The daily sending ranking uses an amount model, while the weekly and overall rankings share
     * an interval model. The receiving rankings below follow the same split but take no id.
     */
    @GET("/chatev/user/gift_sending_daily_rankings")
    Call<GiftSendingRankingAmountModel>userGiftSendingDailyRankings(
            @Header("Authorization") String Authorization,
            @Query("id") String id
    );

    @GET("/chatev/user/gift_sending_weekly_rankings")
    Call<GiftSendingRankingIntervalModel>userGiftSendingWeeklyRankings(
            @Header("Authorization") String Authorization,
            @Query("id") String id
    );

    @GET("/chatev/user/gift_sending_overall_rankings")
    Call<GiftSendingRankingIntervalModel>userGiftSendingOverallRankings(
            @Header("Authorization") String Authorization,
            @Query("id") String id
    );

    /**
     * Callers must use the spelling userPositveRating; it takes the id of the user being rated.
     */
    @GET("/chatev/user/positive_rating")
    Call<UserPositiveRatingModel> userPositveRating(
            @Header("Authorization") String Authorization,
            @Query("id") String id
    );

    @GET("/chatev/user/gift_receiving_daily_rankings")
    Call<GiftReceivingRankingsAmountModel> userGiftReceivingDailyRankings(
            @Header("Authorization") String Authorization
    );

    @GET("/chatev/user/gift_receiving_weekly_rankings")
    Call<GiftReceivingRankingIntervalModel> userGiftReceivingWeeklyRankings(
            @Header("Authorization") String Authorization
    );

    @GET("/chatev/user/gift_receiving_overall_rankings")
    Call<GiftReceivingRankingIntervalModel> userGiftReceivingOverallRankings(
            @Header("Authorization") String Authorization
    );

    @GET("/chatev/user/payout_orders")
    Call<PayoutOrdersModel> userPayoutOrders(
            @Header("Authorization") String Authorization,
            @Query("skip") String skip,
            @Query("limit") String limit
    );

    /**
     * Looks up the wallet by id; a null id drops the query key.
     */
    @GET("/chatev/user/wallet")
    Call<UserWalletResultModel> getWallet(
            @Header("Authorization") String Authorization,
            @Query("id") String id
    );

    /**
     * Returns only a NormalResultModel, so the answer about the method comes back in that generic
     * result.
     */
    @GET("/chatev/user/supported_payment_method")
    Call<NormalResultModel> getPaymentMethodSupported(
            @Header("Authorization") String Authorization,
            @Query("method") String method
    );

    @GET("/chatev/actor/live_records")
    Call<LiveRecordsModel> actorLiveRecords(
            @Header("Authorization") String Authorization,
            @Query("skip") String skip,
            @Query("limit") String limit
    );

    @GET("/actor/live_statistics")
    Call<LiveStatisticsModel> actorLiveStatistics(
            @Header("Authorization") String Authorization,
            @Query("date_gte") long date_gte,
            @Query("date_lt") long date_lt
    );

    /**
     * Sends eight string fields in the form body, bank details included. None of them is checked
     * here, so the format of card_no or mobile is not enforced by this interface.
     */
    @FormUrlEncoded
    @POST("/chatev/user/withdraw_bonus")
    Call<WithdrawBonusModel> userWithdrawBonus(
            @Header("Authorization") String Authorization,
            @Field("category") String category,
            @Field("bank") String bank,
            @Field("card_no") String card_no,
            @Field("full_name") String full_name,
            @Field("mobile") String mobile,
            @Field("province") String province,
            @Field("city") String city,
            @Field("subbranch") String subbranch
    );

    @FormUrlEncoded
    @POST("/chatev/actor/add_staff")
    Call<NormalResultModel> actorAddStaff(
            @Header("Authorization") String Authorization,
            @Field("category") String category,
            @Field("id") String id

    );

    @FormUrlEncoded
    @POST("/chatev/actor/remove_staff")
    Call<NormalResultModel> actorRemoveStaff(
            @Header("Authorization") String Authorization,
            @Field("category") String category,
            @Field("id") String id
    );

    /**
     * The identity number and full name travel in the POST body, not the URL.
     */
    @FormUrlEncoded
    @POST("/chatev/user/verify_identity")
    Call<NormalResultModel> verifyIdentity(
            @Header("Authorization") String Authorization,
            @Field("id_number") String id_number,
            @Field("full_name") String full_name
    );

    /**
     * This is the only method whose result type is org.json.JSONObject rather than a model bean.
     * The converter configured on the Retrofit instance must be able to produce that type.
     */
    @GET("/chatev/user/first_payment_package")
   Call<JSONObject> firstPaymentPackage(
            @Header("Authorization") String Authorization
    );

    @GET("/chatev/actor/party_records")
    Call<PartyRecordsModel> actorPartyRecords(
            @Header("Authorization") String Authorization,
            @Query("skip") String skip,
            @Query("limit") String limit
    );

    /**
     * Declared as a GET even though it generates a code; the request carries only the
     * Authorization value.
     */
    @GET("/chatev/user/generate_invitation_code")
    Call<GenerateInvitationCodeModel> generateInvitationCode(
            @Header("Authorization") String Authorization
    );


    @GET("/chatev/user/invited_users")
    Call<InvitedUsersModel> getInvitedUsers(
            @Header("Authorization") String Authorization
    );

    /**
     * Returns the user's task state. completeDailyTask then posts one task value as the field
     * task.
     */
    @GET("/chatev/user/daily_tasks")
    Call<DailyTasksModel> dailyTasks(
            @Header("Authorization") String Authorization
    );

    @FormUrlEncoded
    @POST("/chatev/user/daily_task_complete")
    Call<DailyTaskCompleteModel> completeDailyTask(
            @Header("Authorization") String Authorization,
            @Field("task") String task
    );

    /**
     * level is an int, so it is always present in the body.
     */
    @FormUrlEncoded
    @POST("/chatev/user/receive_level_reward")
    Call<ReceiveLevelRewardModel> receiveLevelReward(
            @Header("Authorization") String Authorization,
            @Field("level") int level
    );

    /**
     * Takes the same pair of long date bounds as actorPartyStatistics.
     */
    @GET("/chatev/actor/private_chat_statistics")
    Call<PrivateChatStatisticsModel> actorPrivateChatStatistics(
            @Header("Authorization") String Authorization,
            @Query("date_gte") long date_gte,
            @Query("date_lt") long date_lt
    );


    @GET("/chatev/user/blind_box_rewards")
    Call<BlindBoxRewardsModel>blindBoxRewards(
            @Header("Authorization") String Authorization,
            @Query("category")String category,
            @Query("batch") String batch

    );

    @GET("/chatev/user/levels")
    Call<UserLevelsModel> userLevels(
            @Header("Authorization") String Authorization
    );

    /**
     * Looks up by id in the query. joinMcn and leaveMcn post to the matching join and leave paths.
     */
    @GET("/chatev/user/mcn")
    Call<McnInforModel> getMcnInfor(
            @Header("Authorization") String Authorization,
            @Query("id") String id
    );

    /**
     * Requests feedback_tags for the given id.
     */
    @GET("/chatev/user/feedback_tags")
    Call<AnchorTagsModel> getAnchorTags(
            @Header("Authorization") String Authorization,
            @Query("id") String id
    );

    /**
     * Sends a raw RequestBody, like bindInvitationCode, so the caller sets both the content type
     * and the payload.
     */
    @POST("/chatev/actor/mcn_join")
    Call<NormalResultModel> joinMcn(
            @Header("Authorization") String Authorization,
            @Body RequestBody param
    );

    /**
     * Posts an empty body with only the Authorization value.
     */
    @POST("/chatev/actor/mcn_leave")
    Call<NormalResultModel> leaveMcn(
            @Header("Authorization") String Authorization
    );
}
