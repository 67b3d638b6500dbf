package cn.zenrevik.piano.common.request;

import rx.Observable;

import cn.zenrevik.piano.common.request.bean.HttpResult;
import cn.zenrevik.piano.common.request.bean.UploadHeadResult;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * API service接口
 */
public interface ApiService {

    /**
     * 动态码
     */
    @GET("http://api.lesson.example/api/public/getdynamiccode")
    Observable<HttpResult> requestDynamicCode(@Query("mobile") String mobile,
                                            @Query("type") int type);

    /**
     * 上传头像
     */
    @Multipart
    @POST("http://api.lesson.example/api/image/UploadHead")
    Observable<HttpResult<UploadHeadResult>> uploadHead(@Part List<MultipartBody.Part> parts);

    /**
     * 上传图片
     */
    @Multipart
    @POST("http://api.lesson.example/api/image/UploadImg")
    Observable<HttpResult<UploadHeadResult>> uploadImage(@Part List<MultipartBody.Part> parts);

    /**
     * 反馈
     */
    @GET("api/public/addfeedback")
    Observable<HttpResult> submitFeedback(@Query("type") int type,
                                               @Query("content") String content,
                                               @Query("qq") String qq,
                                               @Query("wechat") String weChat);

    /**
     * 建议添加乐谱
     */
    @GET("api/public/suggesaddopern")
    Observable<HttpResult> suggestOpera(@Query("type") int type,
                                          @Query("opernname") String opernName,
                                          @Query("img") String img,
                                          @Query("content") String content);

    /**
     * 报错
     */
    @GET("api/public/reporterror")
    Observable<HttpResult> reportError(@Query("mid") String mid,
                                      @Query("sectionid") String sectionId,
                                      @Query("content") String content);
}
