/*
 * Uploads files or byte arrays to one fixed OSS bucket, under keys built by generateObjectKey. A
 * single client is built when the class loads. The client gets its credentials on demand from
 * OssCredentialProvider, which calls fetchStsToken. Each upload's result goes through its own
 * OssUploadCallback to the caller's listener.
 */
package com.belvitec.supero.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.belvitec.supero.AppContext;
import com.belvitec.supero.model.HttpResult;
import com.belvitec.supero.model.OssToken;
import com.belvitec.supero.util.Logger;
import com.google.gson.Gson;
import com.http.request.RequestBuilder;
import com.http.request.params.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 阿里云 Oss 服务相关功能
 *
 */
public class OssManager {
    /**
     * The instance is created eagerly, so AppContext.getInstance() must already work when
     * OssManager is first touched.
     */
    private static OssManager instance = new OssManager();

    private OSS client;

    private OssManager() {
        OssCredentialProvider credentialProvider = new OssCredentialProvider(this);
        String endPoint = "http://oss-cn-shenzhen.aliyuncs.com";
        client = new OSSClient(AppContext.getInstance(), endPoint, credentialProvider);
    }

    public static OssManager getInstance() {
        return instance;
    }

    @Nullable
    static OssToken fetchStsToken() {
        RequestParams params = new RequestParams();
        params.put("token", UserManager.getInstance().getToken());
        RequestBuilder httpPost = new RequestBuilder();
        OssToken result = null;
        try {
            // execute() without a callback returns the body directly, so this call blocks and must
            // run off the main thread.
            String json = httpPost.url("http://api.service.example/Mobile/UploadCould/getSTSToken").params(params).build().execute();

            // TokenTypeReference keeps the generic HttpResult<OssToken> type for Gson. An empty
            // body parses to null, so reading code then throws; the catch below handles it and the
            // method returns null.
            HttpResult<OssToken>
                    ossTokenHttpResult =
                    new Gson().fromJson(json, new TokenTypeReference().getType());
            if (ossTokenHttpResult.code == 0) {
                result = ossTokenHttpResult.data;
            }
        } catch (Exception e) {
            Logger.log("OssBiz --- getOssToken error = " + e);
        }
        return result;
    }

    /**
     * 构造 objectKey
     *
     * @param prefix 文件路径
     * @param suffix 文件后缀
     * @return String
     */
    public static String generateObjectKey(@NonNull String prefix, @NonNull String suffix) {
        long millis = System.currentTimeMillis();
        String date = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(millis));
        // For prefix img/ and suffix .jpg, the key is img/, then the yyyyMMdd date, then /, then a
        // number from 0 to 9999 and the millis written together, then .jpg. Keys made in the same
        // millisecond differ only by that number.
        return prefix + date + "/" + new Random().nextInt(10000) + millis + suffix;
    }

    private void upload(PutObjectRequest put, @NonNull OssUploadListener listener) {
        client.asyncPutObject(put, new OssUploadCallback(this, listener));
    }

    public void uploadFile(String objectKey, String filePath, @NonNull OssUploadListener listener) {
        PutObjectRequest put = new PutObjectRequest("superoresources", objectKey, filePath);
        upload(put, listener);
    }

    public void uploadBytes(String objectKey, byte[] bytes, @NonNull OssUploadListener listener) {
        PutObjectRequest put = new PutObjectRequest("superoresources", objectKey, bytes);
        upload(put, listener);
    }
}
