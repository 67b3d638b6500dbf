package cn.zenrevik.piano.request;

import b.d_2;

import cn.zenrevik.piano.common.request.bean.HttpResult;
import cn.zenrevik.piano.common.request.bean.MusicBook;
import cn.zenrevik.piano.common.request.bean.Student;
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

    private static TeacherService service;

    public static TeacherService getService2() {
        if (service == null) {
            service = RetrofitClient.getRetrofit(new AuthInterceptor()).create(TeacherService.class);
        }
        return service;
    }

    public static RetrofitClient createBuilder() {
        return RetrofitClient.getInstance(new AuthInterceptor());
    }

    public interface TeacherService {

        @GET("http://teacher-api.example/api/tuser/login")
        d_2<HttpResult<UserInfo>> login(@Query("mobile") String mobile, @Query("password") String password);

        @GET("http://teacher-api.example/api/public/changepwd")
        d_2<HttpResult> changePassword(@Query("mobile") String mobile, @Query("code") String code, @Query("newpwd") String newpwd, @Query("type") int type);

        @GET("http://teacher-api.example/api/tuser/editinfo")
        d_2<HttpResult> editInfo(@Query("nickname") String nickname, @Query("schoolage") String schoolage, @Query("company") String company, @Query("college") String college, @Query("icon") String icon);

        @GET("http://teacher-api.example/api/opern/getusedopern")
        d_2<HttpResult<List<MusicBook>>> getUsedBooks(@Query("type") String type);

        @GET("http://teacher-api.example/api/homework/homeworkto")
        d_2<HttpResult> submitHomework(@Query("stuids") String stuids, @Query("musicid") String musicid, @Query("sectionid") String sectionid, @Query("times") String times, @Query("ask") String ask, @QueryMap Map<String, Integer> map);

        @GET("http://teacher-api.example/api/opern/opernlist")
        d_2<HttpResult<List<MusicCategory>>> getOpernList(@Query("type") String type);

        @GET("http://teacher-api.example/api/public/changepwdbyoldpwd")
        d_2<HttpResult> changePasswordByOld(@Query("oldpwd") String oldPwd, @Query("newpwd") String newpwd);

        @GET("http://teacher-api.example/api/opern/operncatgory")
        d_2<HttpResult<List<MusicBook>>> getOpernCategory(@Query("category") String category);


        @GET("http://teacher-api.example/api/opern/opernmusiclist")
        d_2<HttpResult<MusicBookDetail>> getBookMusicList(@Query("type") String type, @Query("oid") String oid);

        @GET("http://teacher-api.example/api/tuser/getstudents")
        d_2<HttpResult<List<Student>>> getStudents();

        @GET("http://teacher-api.example/api/tuser/deletestudent")
        d_2<HttpResult> deleteStudent(@Query("stuids") String stuids);

        @GET("http://teacher-api.example/api/tuser/mobile_vail")
        d_2<HttpResult<Integer>> checkMobileValid(@Query("mobile") String mobile);

        @GET("http://teacher-api.example/api/homework/homeworklist")
        d_2<HttpResult<HomeworkListResult>> getHomeworkList(@Query("stuid") String stuid);

        @GET("http://teacher-api.example/api/homework/homeworkinfo")
        d_2<HttpResult<HomeworkPracticeResult>> getHomeworkInfo(@Query("homeworkid") int homeworkid, @Query("date") long date);

        @GET("http://teacher-api.example/api/homework/checkhomework")
        d_2<HttpResult> checkHomework(@Query("stuid") String stuid, @Query("homeworkid") int homeworkid, @Query("hasflag") int hasflag, @Query("comment") String comment, @Query("date") long date);

        @Streaming
        @GET
        d_2<ResponseBody> downloadFile(@Url String fileUrl);
    }
}
