package com.draverel.ehcpa.core.global;

/**
 * Description: 网络异常常量 <br>
 */
public class NetErrorConstants {
	
	//******************** SYSTEM error code ********************/
	public static final int UNKNOWN							= 4000; // 未知错误
	/**
	 * Business error codes, separate from the HTTP status codes in HttpConstants. Each category
	 * owns a numeric block: 4000-4049 system, 4050-4099 request, 4100 database. These are
	 * compile-time constants inlined into callers, so changing a value means recompiling every
	 * user.
	 */
	public static final int FILE_ACCESS_ERROR				= 4001; // 文件访问错误
	public static final int NOT_FOUND						= 4002; // 不存在，用于逻辑判断，无异常抛出
	public static final int CAPACITY_LIMIT					= 4003; // 容量限制
	public static final int URL_EXPIRED						= 4004; // 下载链接过期
	public static final int VALUE_ERROR						= 4005; // 参数值错误
	
	//******************** REQUEST error code ********************/
	public static final int REQUEST_FILE_MISSING			= 4050; // 缺少文件
	/**
	 * Within the request block, missing-input codes 4050-4052 come before the invalid-value codes
	 * that start at 4060.
	 */
	public static final int REQUEST_DATA_MISSING			= 4051; // 缺少数据
	public static final int REQUEST_PARAM_MISSING			= 4052; // 缺少参数
	
	/**
	 * Codes 4060-4064 reject a value that was present but not accepted. With 4050-4052 the value
	 * was absent.
	 */
	public static final int INVALID_TYPE					= 4060; // 无效的type
	public static final int INVALID_HUID					= 4061; // 无效的HUID
	public static final int INVALID_VENDOR					= 4062; // 无效的VENDOR
	public static final int INVALID_REPORT_TYPE				= 4063; // 无效的REPORT_TYPE
	public static final int INVALID_REQUEST_PARAM			= 4064; // 无效请求参数
	
	//******************** DATABASE error code ********************/
	public static final int DATABASE_ERROR					= 4100; // 数据库错误
	/**
	 * The database block runs from 4100. The CQL-specific codes follow the generic DATABASE_ERROR.
	 */
	public static final int CQL_NOT_EXIST					= 4101; // CQL不存在
	public static final int CQL_INSERT_ERROR				= 4102; // CQL insert error
	public static final int CQL_UPDATE_ERROR				= 4103; // CQL update error
	
	//******************** TAG error code ********************/
	public static final int TAG_ALREADY_EXIST				= 4200; // 标签name已经存在
	/**
	 * Tag codes 4200-4203 cover a name clash, an empty tag_name, and a bad peer_type or
	 * peer_category.
	 */
	public static final int TAG_NAME_IS_EMPTY				= 4201; // tag_name为空
	public static final int TAG_PEER_TYPE_INVALID			= 4202; // peer_type错误
	public static final int TAG_PEER_CATEGORY_INVALID		= 4203; // peer_category错误
	
	//******************** USER error code ********************/
	public static final int USER_INVALID					= 4300; // 用户失效
	/**
	 * The user block starts at 4300. Credential mismatch also appears as PASSWORD_OR_USER_INVALID
	 * (4622) in the password block.
	 */
	public static final int USER_UNMATCH					= 4301; // 账号和密码不匹配
	public static final int USER_INACTIVE					= 4302; // 用户未激活
	public static final int USER_NOT_EXIST					= 4303; // 用户不存在
	public static final int USER_REG_AGAIN					= 4304; // 重复注册
	public static final int USER_ROLE_UNMATCH				= 4305; // 用户角色不匹配
	public static final int USER_ROLE_INVALID				= 4306; // 用户角色错误
	
	//******************** TASK error code ********************/
	public static final int TASK_RECLAIM					= 4400; // 任务重复领取
	/**
	 * Task codes 4400-4408 cover claim state, task status, ownership and existence checks.
	 */
	public static final int TASK_NOT_CLAIMED				= 4401; // 任务未被领取
	public static final int TASK_TYPE_INVALID				= 4402; // 任务类型无效
	public static final int TASK_STATUS_ERROR				= 4403; // 任务状态错误
	public static final int TASK_ALREADY_DONE				= 4404; // 任务已完成
	public static final int TASK_ALREADY_CLAIMED			= 4405; // 任务已被领取
	public static final int TASK_OWNER_NOT_EXIST			= 4406; // 任务所有者不存在
	public static final int TASK_OWNER_UNMATCH				= 4407; // 任务所有者不匹配
	public static final int TASK_NOT_EXIST					= 4408; // 任务不存在
	
	//******************** WORK error code ********************/
	public static final int WORK_ALREADY_DONE				= 4450; // 工单已完成
	/**
	 * Work-order codes 4450-4453 use the upper half of the 4400 range, after the task codes.
	 */
	public static final int WORK_STATUS_ERROR				= 4451; // 工作状态错误
	public static final int WORK_TASK_TYPE_ERROR			= 4452; // 工单任务类型错误
	public static final int WORK_TASK_UNMATCH				= 4453; // 工单和任务不匹配
	
	//******************** PERMISSION error code ********************/
	public static final int PERMISSION_DENIED				= 4501; // 权限不足
	/**
	 * The permission block starts at 4501, not 4500.
	 */
	public static final int DOCTOR_ONLY_METHOD				= 4502; // 仅限医生角色使用
	public static final int PATIENT_ONLY_METHOD				= 4503; // 仅限患者角色使用
	
	//******************** TOKEN error code ********************/
	public static final int TOKEN_DECODE_ERROR				= 4600; // 输入无效jwt
	/**
	 * JWT codes 4600-4604 are distinct from the HTTP 401 TOKEN_OVERDUE in HttpConstants.
	 */
	public static final int TOKEN_INVALID_ERROR				= 4601; // 无效的jwt认证
	public static final int TOKEN_EXPIRED_ERROR				= 4602; // 过期的jwt认证
	public static final int TOKEN_SCOPE_ERROR				= 4603; // 权限范围不够的jwt认证
	public static final int REFRESH_TOKEN_INVALID			= 4604; // 无效的refresh token
	
	//******************** CAPTCHA error code ********************/
	public static final int CAPTCHA_NOT_MATCH				= 4610; // 验证码不正确
	/**
	 * Captcha (4610-4613) and password (4620-4623) share the 4600 range with the token codes,
	 * stepping by ten.
	 */
	public static final int CAPTCHA_TOO_OFTEN				= 4611; // 重复获取验证码
	public static final int CAPTCHA_NOT_GENERATED			= 4612; // 验证码未生成
	public static final int CAPTCHA_NOT_DELIVERED			= 4613; // 验证码发送失败
	
	//******************** PASSWORD error code ********************/
	public static final int PASSWORD_TOO_SHORT				= 4620; // 密码太短
	public static final int PASSWORD_INCORRECT				= 4621; // 密码不正确
	public static final int PASSWORD_OR_USER_INVALID		= 4622; // 无效的密码或账号
	public static final int PASSWORD_OR_CAPTCHA_NEEDED		= 4623; // 至少提供密码或验证码

	//******************** NOTIFI error code ********************/
	public static final int NOTIFY_TOKEN_UNMATCH			= 4700; // token不匹配
	/**
	 * Push-notification codes 4700-4701.
	 */
	public static final int NOTIFY_RECEIVER_NOT_FOUND		= 4701; // 没有找到推送接受者
	
	//******************** EM TOKEN error code ********************/
	public static final int EM_TOKEN_ERROR					= 4800; // token错误
	/**
	 * The 4800 block covers EM token failures. EM_CAPACITY_LIMIT (4803) is separate from the
	 * system CAPACITY_LIMIT (4003).
	 */
	public static final int EM_BAD_REQUEST					= 4801; // 错误的请求
	public static final int EM_UNAUTHORIZED					= 4802; // 授权错误
	public static final int EM_CAPACITY_LIMIT				= 4803; // 容量限制
	
	//******************** FILE error code ********************/
	public static final int FILE_KEY_INVALID				= 4900; // 无效的key
	/**
	 * File codes 4900-4903, one per invalid field of a file request.
	 */
	public static final int FILE_TYPE_INVALID				= 4901; // 无效的type
	public static final int FILE_UUID_INVALID				= 4902; // 无效的uuid
	public static final int FILE_CATEGORY_INVALID			= 4903; // 无效的category
	
	
	//******************** PROJECT error code ********************/
	public static final int PROJECT_TEAM_LEADER_NOT_EXIST	= 5300; // 课题组组长不存在
	/**
	 * Project team codes 5300 upward are declared before chat (5000) and eCG (5100), so file order
	 * is not numeric order.
	 */
	public static final int PROJECT_TEAM_DOES_NOT_MATCH		= 5301; // 记录课题组id不匹配
	public static final int PROJECT_TEAM_NOT_OWN_MEMBER		= 5302; // 非课题组成员
	public static final int PROJECT_TEAM_DOCTOR_EXIST		= 5303; // 课题组包含此用户
	public static final int PROJECT_OWNER_INVALID			= 5304; // 课题组组长失效
	public static final int PROJECT_TEAM_ALREADY_EXIST		= 5305; // 课题组已存在
	public static final int PROJECT_DOCTOR_NOT_EXIST		= 5306; // 课题组医生不存在
	public static final int PROJECT_TEAM_NOT_EXIST			= 5307; // 课题组不存在
	public static final int PROJECT_DOCTOR_NOT_AVAILABLE	= 5308; // 课题组医生不可用
	public static final int PROJECT_PATIENT_ASSIGNED		= 5309; // 病人已被分配到课题组
	public static final int PROJECT_CASE_HISTORY_NOT_MATCH	= 5310; // 记录和课题组疾病不匹配
	public static final int PROJECT_CASE_PATIENT_NOT_MATCH	= 5311; // 记录和课题组病人不匹配
	public static final int PROJECT_LEADER_NOT_EXIST		= 5312; // 用户不是组长
	public static final int PROJECT_DOCTOR_NOT_OWN_MEMBER	= 5312; // 组长和组员非同队关系
	
	
	//******************** CHAT error code ********************/
	public static final int CONSULT_CHAT_EXPIRED			= 5000; // Chat consult expired（即时会话超时，需要续费）
	public static final int CONSULT_CALL_EXPIRED			= 5001; // Call consult expired（网络通话超时，需要续费）
	public static final int CONSULT_CHAT_INVALID			= 5002; // Invalid chat (即时会话已到期)
	public static final int CONSULT_CALL_INVALID			= 5003; // Invalid calls（网络通话已到期）
	
	//******************** PAYMENT error code ********************/
	public static final int BALANCE_NOT_ENOUGH				= 5200; // 余额不足
	
	//******************** eCG error code ********************/
	public static final int ECG_ALREADY_READ				= 5100; // 心电图已被阅读
}
