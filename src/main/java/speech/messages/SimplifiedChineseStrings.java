package speech.messages;

/**
 * Simplified Chinese strings for the speech UI, titles and error messages.
 */
public class SimplifiedChineseStrings {
	/** All UI and hint messages */
	public static String[] uiStrings = {
			// Power By
			"语音核心技术由 <a href=\"http://dev.voicecloud.cn/msc/help.html\">科大讯飞</a>提供 ",
			// Power By html path
			"http://dev.voicecloud.cn/msc/help.html",
			// I Know
			"知道了",
			// Detail
			"详细",
			// Cancel
			"取消", 
			// Done
			"说完了", 
			// Settings
			"设置",
			// More
			"更多",
			// Restart
			"重新说话",
			// Retry
			"重试",
			// Replay
			"录音回放",
			// Re-get result
			"重新获取结果",
			// Help Message index 12
			"1.请保持语速适中\n2.距离麦克风10厘米左右\n3.请在相对安静环境下使用\n4.一次可以说几句话哦",
			// Help Message 
			"1.请保持语速适中\n2.距离麦克风10厘米左右\n3.请在相对安静环境下使用\n",
			};

	/** Title strings */
	public static String[] titleStrings = {				
			//0 Help
			"使用帮助",
			//1 Connecting Server
			"正在连接服务器...",
			//2 Speech Dialog Title
			"倾听中",
			//3  get result
			"识别中",
			// 4 get audio
			"正在获取音频...",
			// 5 Error
			"错误码",
			// 6 TTS title
			"科大讯飞语音合成",
			// 7 Uploading data
			"正在上传数据",
			};
	
	/** Error message */
	public static String[] errorStrings = {
         // Unknown 
		 "",
		 // Network unavailable
		 "没有检查到网络",	 
         // Server timeout
		 "获取结果超时",
		 // Invalid network
		 "网络连接发生异常",
         // Permission Denied
		 "未设置有效权限",
         // Can not parse
		 "无法解析的结果",
         //Fail to connect server       
		 "无法连接服务,请检查网络",
		// Invalid  parameter
		 "无效的参数",
		 // Unknown error
		 "发生未知错误",
		 // Start recorder failed
		 "启动录音失败",
		 //Index 10, No match
		 "没有匹配的结果",		 
		 // No audio
		 "您好像没有说话哦",
		 // Coding error
		 "无法支持的编码格式",
         // No text
		 "无有效的文本信息",
         // Fial to read/write
		 "无法读写文件",
         // Fail to play audio
		 "播放音频错误",
         // No enough memory
		 "内存不足",
		 // Text too long
		 "文本过长",
		 // User Authentication failed
		 "用户校验失败",
         // Index 19
		 "网络繁忙，请稍候",
         // Invalid data format
		 "上传数据格式不正确",
         // Can't find grammar files
		 "未找到有效的语法文件",
         // Can't find local resource
		 "无法找到本地资源",
         // Invalid User ID
		 "无效的用户名",       
         // wrong Password
		 "密码错误",
		 // Permission deny for voice app		 
		 "未经授权的语音应用",
         // have not installed broswer
		 "系统未安装浏览器，请安装后再查看",   
		 // Engine is busy  
		 "引擎繁忙，请稍候",         
         // Engine init failed
		 "引擎初始化失败",
         // Engine not installed
		 "组件未安装",
         // Local engine error
		 "本地引擎错误",
		 // Script run exception
		 "脚本运行错误",
		 // invalid authorization
		 "无效的授权",
         // Index 33
		 "您好像没有传图片哦",
		 // Picture no content
		 "您的图片中未检测到内容",
		 //silent or low volume
		 "无语音或音量太小",
		 // noisy or short voice
		 "信噪比低或有效语音过短",
		 // Not a paper data
		 "非试卷数据",
		 // wrong paper content
		 "试卷内容有误",
		 // wrong format of voice data
		 "录音格式有误",
		 // other evaluation data exception
		 "其他评测数据异常",
		// wrong format of paper
		 "试卷格式有误",
		 // exist unlisted word
		 "存在未登录词",		 
         // Index 43
		 "未检测到人脸 ",
		 // Leftward Face
		 "人脸向左偏 ",
		 // Rightward Face
		 "人脸向右偏 ",
		 // Face clockwise rotated
		 "人脸顺时针旋转",
		 // Face anti-clockwise rotated
		 "人脸逆时针旋转",
		 // wrong image size
		 "图片尺寸错误",
		 // Abnormal illumination
		 "图片光照异常",
		 // Face occultation
		 "人脸被遮挡",
		 // Invalid model
		 "非法模型数据",
		 // wrong input type
		 "输入数据类型非法",
		 // Incomplete input
		 "输入的数据不完整",
         // Index 54
		 // Too much input data
		 "输入的数据过多",
		 // Kenerl exception
		 "内核异常",
		 // Exceeded maximum rgn
     	 "rgn超过最大支持次数9",
     	 // Truncates sound waves
     	"音频波形发生截幅",
     	// Too much noise
     	"太多噪音",
     	// Volume too small
     	"声音太小",
     	// No audio detected
     	"没检测到音频",
     	// Audio too short
     	"音频太短",
     	// The audio content is not consistent
     	"音频内容与给定文本不一致",
     	// Audio too short for free speech
     	"音频长度达不到自由说的要求",
     	// The model data does not exist
     	"模型数据不存在",
         // Index 65
     	// Data is Creating
     	"模型数据正在生成",
     	// The given data has been existed
     	"模型或记录已存在",
     	// The given group doesn't exist
     	"指定的组不存在",
     	// Group empty
     	"空组",
     	// The user does not in the group
     	"组内没有该用户",
     	// Overflow
     	"达到数量上限",
     	// wrong auth id
     	"不合法的用户ID"
	};
    
	/** Error code related string */
	public static String [] errorCodeStrings = {
		// Error code
		"错误码",
		// Unknown error
		"发生未知错误", 
	};
}
