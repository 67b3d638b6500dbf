/*
 * Holds the one url field of an upload response; it has no setter, so it is filled from outside.
 */
package cn.zenrevik.piano.common.request.bean;

/**
 * 图片上传结果
 */
public class UploadHeadResult {
    private String url;// 图片地址

    public String getUrl() {
        return url;
    }
}
