/*
 * Entry point for the teacher side's HTTP calls. TeacherService declares the endpoints, and the
 * static getters build it and the shared ApiService on Retrofit clients that carry an
 * AuthInterceptor, so uid and sid go along on every call once a user is logged in. Callers get
 * Observables, and nothing is sent until one is subscribed.
 */
package cn.zenrevik.piano.request;

import rx.Observable;

import cn.zenrevik.piano.common.request.bean.HttpResult;
import cn.zenrevik.piano.common.request.bean.MusicBook;
import cn.zenrevik.piano.common.request.bean.Student;
import cn.zenrevik.piano.common.request.ApiService;
import cn.zenrevik.piano.common.request.ApiServiceProvider;
import cn.zenrevik.piano.common.request.RetrofitClient;
import cn.zenrevik.piano.request.bean.HomeworkListResult;
import cn.zenrevik.piano.request.bean.HomeworkPracticeResult;
import cn.zenrevik.piano.request.bean.MusicBookDetail;
import cn.zenrevik.piano.request.bean.MusicCategory;
import cn.zenrevik.piano.request.bean.UserInfo;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class TeacherApi extends ApiServiceProvider {

    /**
     * Built once by getTeacherService and then reused for the life of the process.
     */
    private static TeacherService service;

    public static TeacherService getTeacherService() {
        // Created on the first call; a fresh AuthInterceptor goes to getRetrofit only then, and
        // later calls reuse the same proxy.
        if (service == null) {
            service = RetrofitClient.getRetrofit(new AuthInterceptor()).create(TeacherService.class);
        }
        return service;
    }

    /**
     * The ApiService, on the shared client that carries AuthInterceptor (the first caller of
     * RetrofitClient makes the one client every later caller gets).
     */
    public static ApiService getService() {
        // Called only for its effect on RetrofitClient; the returned client is dropped.
        getClient();
        return ApiServiceProvider.getService();
    }

    public static RetrofitClient getClient() {
        // Makes a new AuthInterceptor on every call; it holds no state, so any instance behaves
        // the same.
        return RetrofitClient.getInstance(new AuthInterceptor());
    }

    /**
     * Every endpoint here is a GET whose arguments go into the query string. The absolute URLs in
     * the annotations replace any base URL the Retrofit instance was given, and results arrive
     * wrapped in HttpResult.
     */
    public interface TeacherService {

        /**
         * Runs before a session exists, so the interceptor adds no uid or sid to this request.
         */
        @GET("http://teacher-api.example/api/tuser/login")
        Observable<HttpResult<UserInfo>> login(@Query("mobile") String mobile, @Query("password") String password);

        @GET("http://teacher-api.example/api/public/changepwd")
        Observable<HttpResult> changePassword(@Query("mobile") String mobile, @Query("code") String code, @Query("newpwd") String newpwd, @Query("type") int type);

        @GET("http://teacher-api.example/api/tuser/editinfo")
        Observable<HttpResult> editInfo(@Query("nickname") String nickname, @Query("schoolage") String schoolage, @Query("company") String company, @Query("college") String college, @Query("icon") String icon);

        @GET("http://teacher-api.example/api/opern/getusedopern")
        Observable<HttpResult<List<MusicBook>>> getUsedBooks(@Query("type") String type);

        /**
         * Each map entry becomes an extra query parameter next to the named ones, with the Integer
         * written as its decimal string.
         */
        @GET("http://teacher-api.example/api/homework/homeworkto")
        Observable<HttpResult> submitHomework(@Query("stuids") String stuids, @Query("musicid") String musicid, @Query("sectionid") String sectionid, @Query("times") String times, @Query("ask") String ask, @QueryMap Map<String, Integer> map);

        @GET("http://teacher-api.example/api/opern/opernlist")
        Observable<HttpResult<List<MusicCategory>>> getOpernList(@Query("type") String type);

        @GET("http://teacher-api.example/api/public/changepwdbyoldpwd")
        Observable<HttpResult> changePasswordByOld(@Query("oldpwd") String oldPwd, @Query("newpwd") String newpwd);

        @GET("http://teacher-api.example/api/opern/operncatgory")
        Observable<HttpResult<List<MusicBook>>> getOpernCategory(@Query("category") String category);


        @GET("http://teacher-api.example/api/opern/opernmusiclist")
        Observable<HttpResult<MusicBookDetail>> getBookMusicList(@Query("type") String type, @Query("oid") String oid);

        @GET("http://teacher-api.example/api/tuser/getstudents")
        Observable<HttpResult<List<Student>>> getStudents();

        @GET("http://teacher-api.example/api/tuser/deletestudent")
        Observable<HttpResult> deleteStudent(@Query("stuids") String stuids);

        @GET("http://teacher-api.example/api/tuser/mobile_vail")
        Observable<HttpResult<Integer>> checkMobileValid(@Query("mobile") String mobile);

        @GET("http://teacher-api.example/api/homework/homeworklist")
        Observable<HttpResult<HomeworkListResult>> getHomeworkList(@Query("stuid") String stuid);

        @GET("http://teacher-api.example/api/homework/homeworkinfo")
        Observable<HttpResult<HomeworkPracticeResult>> getHomeworkInfo(@Query("homeworkid") int homeworkid, @Query("date") long date);

        @GET("http://teacher-api.example/api/homework/checkhomework")
        Observable<HttpResult> checkHomework(@Query("stuid") String stuid, @Query("homeworkid") int homeworkid, @Query("hasflag") int hasflag, @Query("comment") String comment, @Query("date") long date);

        @Streaming
        @GET
        Observable<ResponseBody> downloadFile(@Url String fileUrl);
    }
}
