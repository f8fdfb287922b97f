package com.belvitec.supero.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.sdk.android.oss.b_2;
import com.alibaba.sdk.android.oss.model.h;
import com.belvitec.supero.AppContext;
import com.belvitec.supero.model.HttpResult;
import com.belvitec.supero.model.OssToken;
import com.belvitec.supero.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 阿里云 Oss 服务相关功能
 *
 */
public class OssManager {
    private static OssManager instance = new OssManager();

    private b_2 client;

    private OssManager() {
        OssCredentialProvider credentialProvider = new OssCredentialProvider(this);
        String endPoint = "http://oss-cn-shenzhen.aliyuncs.com";
        client = new com.alibaba.sdk.android.oss.c(AppContext.getInstance(), endPoint, credentialProvider);
    }

    public static OssManager getInstance() {
        return instance;
    }

    @Nullable
    static OssToken fetchStsToken() {
        com.a.a.b.a_2 params = new com.a.a.b.a_2();
        params.a("token", UserManager.getInstance().getToken());
        com.a.a.d httpPost = new com.a.a.d();
        OssToken result = null;
        try {
            String json = httpPost.a("http://api.service.example/Mobile/UploadCould/getSTSToken").a().a();

            HttpResult<OssToken>
                    ossTokenHttpResult =
                    new com.google.gson.j().a(json, new TokenTypeReference().b());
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
        return prefix + date + "/" + new Random().nextInt(10000) + millis + suffix;
    }

    private void upload(h put, @NonNull OssUploadListener listener) {
        client.a(put, new OssUploadCallback(this, listener));
    }

    public void uploadFile(String objectKey, String filePath, @NonNull OssUploadListener listener) {
        h put = new h("superoresources", objectKey, filePath);
        upload(put, listener);
    }

    public void uploadBytes(String objectKey, byte[] bytes, @NonNull OssUploadListener listener) {
        h put = new h("superoresources", objectKey, bytes);
        upload(put, listener);
    }
}
