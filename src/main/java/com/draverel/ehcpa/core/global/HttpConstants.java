/*
 * Shared constants for talking to the server: HTTP status codes that responses are checked
 * against, endpoint URLs, and OkHttp media types for request bodies. Every endpoint is built by
 * appending a path to BASE_URL when the class initialises, so changing that one constant moves all
 * of them together.
 */
package com.draverel.ehcpa.core.global;

import okhttp3.MediaType;

//这里存放网络接口的静态地址
public class HttpConstants {
    /**
     * These follow standard HTTP meanings: 200 OK, 401 Unauthorized, 201 Created and 204 No
     * Content.
     */
    public static final int CONNECT_SUCCESS= 200;
    public static final int TOKEN_OVERDUE = 401;//出现token过期的情况
    public static final int CREATE_SUCCESS = 201;//创建成功
    public static final int DELETE_SUCCESS = 204;
    public static final String  SHARE_NAME = "";//共享参数名称
    public static final String APP_ID = "";//推送平台ID
    /**
     * Ends with a slash because every path below is appended without a leading one; for example,
     * TOKEN becomes the base followed directly by token/.
     */
    public static final String BASE_URL = "https://api.cardioapp.example/";
    public static final String TOKEN = BASE_URL +"token/";//获取token
    public static final String TOKEN_REFRESH = BASE_URL +"token/refresh/";//刷新token
    public static final String REGISTER = BASE_URL + "account/register/";//注册
    public static final String LOGIN = BASE_URL + "account/login/";//登录
    public static final String FIND_PWD = BASE_URL +"account/password/reset/";//找回密码
    public static final String CREATE_CAPTCHA = BASE_URL + "captcha/";//发送验证码
    public static final String ACCOUNT_IMG_UPLOAD = BASE_URL + "account/image/";//头像上传
    public static final String ACCOUNT_INFO = BASE_URL +"account/";//账号信息
    public static final String ACCOUNT_PEERS = BASE_URL +"relation/peers/";//账号关系
    public static final String RELATION_CONTACTS = BASE_URL +"relation/contacts/";//同事查询
    public static final String AVATAR = BASE_URL +"file/avatar/";//头像地址
    public static final String ACCOUNT_LOGOUT = BASE_URL +"account/logout/";//注销
    public static final String AGREEMENT = BASE_URL + "agreements/doctor/";//医生协议

    /**
     * Resolves to the same URL as PATIENTS below, since both append patients/ to the base.
     */
    public static final String ALL_PATIENT_CONTRACTS = BASE_URL + "patients/";//获取所有联系人
    public static final String CONSULTS_CHAT = BASE_URL + "chats/";//聊天接口
    public static final String CONSULTS_CHAT_PATIENTS = BASE_URL + "chats/patients/";//单个病人获取聊天信息
    public static final String CONTACTS = BASE_URL+ "contacts/";//获取所有联系人

    public static final String PATIENTS = BASE_URL+ "patients/";//获取所有病人
    public static final String PROJECTS = BASE_URL+ "projects/";//获取所有项目
    public static final String ECGS = BASE_URL+ "ecgs/";//记录
    public static final String RELATION_TAG = BASE_URL+ "relation/tags/";//标签接口
    public static final String File = BASE_URL+ "file/";//用户上传图片

    /**
     * Each type is parsed once when the class loads and reused for every request body; the JSON
     * type also fixes UTF-8 as the charset.
     */
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");//请求类型
    public static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    public static final MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpeg");
}
