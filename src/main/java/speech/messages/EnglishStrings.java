package speech.messages;

/**
 * English strings for the speech UI, titles and error messages.
 */
public class EnglishStrings {
	/** All UI and hint messages */
	public static String[] uiStrings = {
			// Power By
			"Powered by <a href=\"http://dev.voicecloud.cn/msc/help.html\">iFLYTEK</a> ",
			// Power By html path
			"http://dev.voicecloud.cn/msc/help.html",
			// I Know
			"I know",
			// Detail
			"Details",
			// Cancel
			"Cancel", 
			// Done
			"Done", 
			// Settings
			"Settings",
			// More
			"More",
			// Restart
			"Restart",
			// Retry
			"Retry",
			// Replay
			"Replay",
			// Re-get result
			"Request result",
			// Help Message index 12
			"1.Please keep moderate speech\n2.Away from mic about 10 centimeters\n3.Please use it in a relative quiet environment\n4.Severel words can be once",
			// Help Message 
			"1.Please keep moderate speech\n2.Away from mic about 10 centimeters\n3.Please use it in a relative quiet environment\n"
			};

	/** Title strings */
	public static String[] titleStrings = {				
			//0 Help
			"Help",
			//1 Connecting Server
			"Connecting server...",
			//2 Speech Dialog Title
			"Speak now",
			//3  get result
			"Getting result...",
			// 4 get audio
			"Getting audio...",
			// 5 Error
			"Error",
			// 6 TTS title
			"iFLYTEK TTS",
			// 7 Uploading data
			"Uploading data",
			};
	
	/** Error message */
	public static String[] errorStrings = {
         // Unknown 
		 "",
		 // Network unavailable
		 "Network failure",	 
         // Server timeout
		 "Access result timeout",
		 // Invalid network
		 "Invalid network connection",
         // Permission Denied
		 "Permission denied",
         // Can not parse
		 "Invalid result",
         //Fail to connect server       
		 "Connect to server failed",
		// Invalid  parameter
		 "Invalid parameter",
		 // Unknown error
		 "Unexpected error",
		 // Start recorder failed
		 "Recording failed",
		 //Index 10, No match
		 "No match",		 
		 // No audio
		 "No speech detected",
		 // Coding error
		 "Coding error",
         // No text
		 "Invalid text",
         // Fial to read/write
		 "Open file failed",
         // Fail to play audio
		 "Audioplayer error",
         // No enough memory
		 "Out of memory",
		 // Text too long
		 "Text overflow",
		 // User Authentication failed
		 "Login check failed",
         // Index 19
		 "Network is busy",
         // Invalid data format
		 "Invalid data",
         // Can't find grammar files
		 "Invalid grammar",
         // Can't find local resource
		 "Local resource failed",
         // Invalid User ID
		 "invalid user",       
         // wrong Password
		 "invalid password",
		 // Permission deny for voice app		 
		 "Permission denied VoiceApp",
         // have not installed broswer
		 "Browser not installed",   
		 // Engine is busy  
		 "engine busy,please wait",         
         // Engine init failed
		 "engine init fail",
         // Engine not installed
		 "engine not installed",
         // Local engine error
		 "local engine error",
		 // Script run exception
		 "script error",
		 // invalid authorization
		 "invalid authorization",
         // Index 33
		 "No picture detected",
		 // Picture no content
		 "Picture no content",
		 //silent or low volume
		 "Silent or low volume",
		 // noisy or short voice
		 "Noisy or short audio",
		 // Not a paper data
		 "Not paper data",
		 // wrong paper content
		 "Wrong paper content",
		 // wrong format of voice data
		 "Wrong audio format",
		 // other evaluation data exception
		 "Other data exception",
		// wrong format of paper
		 "Wrong paper format",
		 // exist unlisted word
		 "Exist unlisted word",		 
         // Index 43
		 "Face not detected",
		 // Leftward Face
		 "Face inclined to left",
		 // Rightward Face
		 "Face inclined to right",
		 // Face clockwise rotated
		 "Face clockwise rotated",
		 // Face anti-clockwise rotated
		 "Face anti-clockwise rotated",
		 // wrong image size
		 "Wrong image size",
		 // Abnormal illumination
		 "Abnormal illumination",
		 // Face occultation
		 "Face occultation",
		 // Invalid model
		 "Invalid model",
		 // wrong input type
		 "Illegal input type",
		 // Incomplete input
		 "Incomplete input",
         // Index 54
		 // Too much input data
		 "Too much input data",
		 // Kenerl exception
		 "Kernel exception",
		 // Exceeded maximum rgn
     	 "Rgn exceeded 9",
     	 // Truncates sound waves
     	"Truncated sonic wave",
     	// Too much noise
     	"Too much noise",
     	// Volume too small
     	"Low volume",
     	// No audio detected
     	"Zero audio",
     	// Audio too short
     	"Short audio",
     	// The audio content is not consistent
     	"Mismatching audio",
     	// Audio too short for free speech
     	"No enough audio",
     	// The model data does not exist
     	"Model not found",
         // Index 65
     	// Data is Creating
     	"Model is creating",
     	// The given data has been existed
     	"Already existed",
     	// The given group doesn't exist
     	"Group not existed",
     	// Group empty
     	"Group is empty",
     	// The user does not in the group
     	"User not in group",
     	// Overflow
     	"Overflow",
     	// wrong auth id
     	"Unavailable authid",
	};
    
	/** Error code related string */
	public static String [] errorCodeStrings = {
		// Error code
		"Error code",
		// Unknown error
		"Unexpected error", 
	};
}
