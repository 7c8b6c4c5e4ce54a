package com.rentanix.adlib.platform;

/**
 * AdlibConstants 이 클래스는 애드립 SDK에서 사용하는 상수들을 정의하고 있다.
 * 
 */
public final class AdlibConstants 
{
	/** 광고 유형 - 확장형 광고 */
	public static final int EXCHANGE_AD_TYPE = 1;
	/** 광고 유형 - 네이티브 광고 */
	public static final int NATIVE_AD_TYPE = 2;
	/** 광고 유형 - 실시간 비디오 게재형 광고 */
	public static final int GAPPING_AD_TYPE = 3;
	/** 광고 유형 - RTB 네이티브 광고 */
	public static final int RTB_AD_TYPE = 4;
	
	/** 광고 구분 - Unknown */
	public static final int AD_ALL_TYPE = 3;
    /** 광고 구분 - Image */
    public static final int AD_IMAGE_TYPE = 1;
    /** 광고 구분 - Video */
    public static final int AD_VIDEO_TYPE = 2;
    /** 광고 구분 - 3D */
    public static final int AD_3D_TYPE = 4;
    
    /** 광고 미터 이미지 - 닫기 아이콘 (일반 인터스티셜) */
    public static final String INTERS_BTN_CLOSE_IMG 		= "assets://adlib/adlib_btn_close.png";
    
    /** 광고 미터 이미지 - 재생 아이콘 */
    public static final String NATIVE_BTN_PLAY_IMG	 		= "assets://adlib/native_btn_play.png";
    /** 광고 미터 이미지 - 랜딩페이지 이동 이미지 */
    public static final String NATIVE_BTN_LANDING_IMG 		= "assets://adlib/native_btn_landing.png";
    /** 광고 미터 이미지 - (미디어) 소리 아이콘 */
	public static final String NATIVE_SOUND_OFF_IMG 		= "assets://adlib/native_sound_off.png";
	/** 광고 미터 이미지 - (미디어) 소리 On 아이콘 */
	public static final String NATIVE_SOUND_ON_IMG 			= "assets://adlib/native_sound_on.png";
	/** 광고 미터 이미지 - Full 모드 플레이 아이콘 */
	public static final String NATIVE_FULL_PLAY_IMG 		= "assets://adlib/native_full_play.png";
	/** 광고 미터 이미지 - 다시 플레이 아이콘 */
	public static final String NATIVE_BTN_REPLAY_IMG 		= "assets://adlib/native_btn_replay.png";
	/** 광고 미터 이미지 - Sound Off 아이콘 */
	public static final String GAPPING_SOUND_OFF_IMG 		= "assets://adlib/gapping_sound_off.png";
	/** 광고 미터 이미지 - Sound On 아이콘 */
	public static final String GAPPING_SOUND_ON_IMG 		= "assets://adlib/gapping_sound_on.png";
	/** 광고 미터 이미지 - Video Close 아이콘 */
	public static final String GAPPING_BTN_CLOSE_IMG 		= "assets://adlib/gapping_btn_close.png";
	/** 광고 미터 이미지 - Vib Mode 아이콘 */
	public static final String GAPPING_VIB_MODE_IMG 		= "assets://adlib/gapping_vib_mode.png";
	/** 광고 미터 이미지 - 다시 플레이 아이콘 */
	public static final String GAPPING_BTN_REPLAY_IMG 		= "assets://adlib/gapping_btn_replay.png";
    /** 광고 미터 이미지 - 배너광고 하단 고정 이미지 */
    public static final String BANNER_BG_IMG	 		= "assets://adlib/adlib_banner_bg.png";
	
    /** 광고 미터 이미지 경로 : Android assets Path + resources path */
    public static final String GAPPING_IMG_SOUND_OFF_PATH  	= "adlib/gapping_sound_off.png";
    public static final String GAPPING_IMG_SOUND_ON_PATH  	= "adlib/gapping_sound_on.png";
    public static final String GAPPING_IMG_CLOSE_PATH  		= "adlib/gapping_btn_close.png";
    public static final String GAPPING_IMG_VIBRATE_PATH  	= "adlib/gapping_vib_mode.png";
    public static final String GAPPING_IMG_REPLAY_PATH  	= "adlib/gapping_btn_replay.png";

    /** 광고 전체 배너 환경 설정 : 인벤토리 */
	public static final int BANNER_INVENTORY 		= 1;
	/** 광고 전체 배너 환경 설정 : 인벤토리 */
	public static final int INTERSTITIAL_INVENTORY  = 2;
	/** 광고 전체 배너 환경 설정 : 인벤토리 */
	public static final int POP_INVENTORY 			= 3;
	/** 광고 전체 배너 환경 설정 : 인벤토리 */
	public static final int NATIVE_INVENTORY 		= 4;

	/** 광고 전체 배너 환경 설정 : 전체배너 */
	public static final int GAPPING_BANNER 			= 5;
	/** 광고 전체 배너 환경 설정 : 전면배너 */
	public static final int GAPPING_INTERSTITIAL 	= 6;
	/** 광고 전체 배너 환경 설정 : 기동배너 */
	public static final int GAPPING_INTRO 			= 7;
	/** 광고 전체 배너 환경 설정 : 아이콘헤드배너 */
	public static final int GAPPING_ICON 			= 100;
	/** 광고 전체 배너 환경 설정 : 홈배너 */
	public static final int GAPPING_HOME_SECTION 	= 8;
	/** 광고 전체 배너 환경 설정 : 가상배너 */
	public static final int GAPPING_VIRTUAL 		= 9;

	/** 광고 전체 배너 환경 설정 : 엔진버전 */
	public static final String GAPPING_ENGINE_VERSION = "trid1127";

	/** 광고 요청 타입 환경 설정 : 네이티브 광고 */
	public static final int REQ_BANNER_NATIVE_AD 			= 10;
	/** 광고 요청 타입 환경 설정 : 전면 네이티브 광고 */
	public static final int REQ_INTERSTITIAL_NATIVE_AD 		= 11;

	/** 광고 요청 타입 환경 설정 : 확장형 광고 */
	public static final int REQ_BANNER_EXCHANGE_AD 			= 20; // 배너 exchange start
	/** 광고 요청 타입 환경 설정 : 전면 확장형 광고 */
	public static final int REQ_INTERSTITIAL_EXCHANGE_AD 	= 21; // 전면 exchange start

    /** 광고 요청 타입 환경 설정 : 실시간 비디오 게재형 광고 */
    public static final int REQ_BANNER_GAPPING_AD 			= 30; // 배너 gapping start
    /** 광고 요청 타입 환경 설정 : 전면 실시간 비디오 게재형 광고 */
    public static final int REQ_INTERSTITIAL_GAPPING_AD 	= 31; // 전면 gapping start

    /** 광고 요청 타입 환경 설정 : RTB 광고 */
    public static final int REQ_BANNER_RTB_AD 			= 40; // 배너 rtb start
    /** 광고 요청 타입 환경 설정 : 전면 RTB 광고 */
    public static final int REQ_INTERSTITIAL_RTB_AD 	= 41; // 전면 rtb start

	/** 데모 모드 */
	public static final int DEMO_MODE 		= 1;
	/** 테스트 모드 */
	public static final int TEST_MODE 		= 2;
	/** 라이브 모드 */
	public static final int LIVE_MODE 		= 0;

    /**
     * A public static final String is inlined into the classes that use it. Changing it means
     * recompiling them.
     */
    public static final String RTB_NATIVE_SID 		= "54ad0517e4b0a701b62f4673";

    public static final String RTB_FULL_PLAY_IMG = "adlib/native_full_play.png";
    /** 하나의 뷰(화면)에 광고 표시 등록에 대한 설정 */
	/**
	 * Full Activity Mode AdlibDEFINE_FULL_MODE, convertView의 사이즈에 상관없이,
	 * Activiy 전체를 사용 사용자 편의를 위해, Video, Replay, Close 버튼을 보여줌
	 **/
	public static final int FULL_MODE = 0; 
	
	/**
	 * Full Padding Activity Mode AdlibDEFINE_FULL_PADDING_MODE, convertView 영역의
	 * 비율을 유지하여, 모든 디바이스 화면에서 convertView 상단에 영상이 위치
	 **/
	public static final int FULL_PADDING_MODE = 1;
	
	/**
	 * Match Parent Activity Mode AdlibDEFINE_MATCH_PARENT_MODE, convertView의 비율
	 * 유지를 하며 Parent Activity 영역을 모두 사용
	 **/
	public static final int MATCH_PARENT_MODE = 6;
	
	/**
	 * Normal Activity Mode AdlibDEFINE_NORMAL_MODE, Default Padding값만 가지고
	 * 영상 Play - 전체 Activity 영역을 사용하지 않는다.
	 **/
	public  static final int NORMAL_MODE = 2;

	/** RTB 모드 */
	public static final int RTB_MODE = 5;

    /**
     * These are not final, so they are shared process-wide and can change at runtime. Each starts
     * at 0.
     */
    public  static int SDK_NATIVE_AD_MODE = 0;// 네이티브광고
    public  static int SDK_EXCHANGE_AD_MODE = 0;// exchange
    public  static int SDK_GAPPING_AD_MODE = 0;// GAPPING
	public  static int SDK_RTB_AD_MODE = 0;// RTB
	
	/**
	 * Normal View Group Activity Mode AdlibDEFINE_NORMAL_MODE, Default Padding값만 가지고 영상 
	 * Play - 전체 Activity 영역을 사용하지 않는다.
	*/
	public static final int NORMAL_VIEWGROUP_MODE	= 4;
	
	/**
	 * Normal Dialog Activity Mode AdlibDEFINE_NORMAL_MODE, Default Padding값만 가지고 영상 
	 * Play - 전체 Activity 영역을 사용하지 않는다.
	*/
	public static final int NORMAL_DIALOG_MODE		= 3;
	
	// 직접 재생 허용 횟수
	public static final int MAX_VIDEO_PLAY_CNT = 4;
	
	/** SSP 다이얼로그 상태 */
	/**
	 * SSP Dialog Loading Confirm
	 * <ul>
	 *  <li>DIALOG_LOADING_FAILED (-4) : 오류</li>
	 *  <li>DIALOG_LOADING_SUCCESS (4) : 정상</li>
	 * </ul>
	 */
	public static final int	DIALOG_LOADING_FAILED  		= -4;
	/**
	 * SSP Dialog Loading Confirm
	 * <ul>
	 *  <li>DIALOG_LOADING_FAILED (-4) : 오류</li>
	 *  <li>DIALOG_LOADING_SUCCESS (4) : 정상</li>
	 * </ul>
	 */
	public static final int DIALOG_LOADING_SUCCESS  		= 4;
	
	
	/** 에러 코드  */
    public static final int AD_SDK_LOADING = 0;
    /**
     * Grouped by hundreds: 1xx connection, 2xx no ad or query, 3xx network, 4xx data, 900
     * internal.
     */
    public static final int AD_SDK_ERROR = 100; //연결 실패의 경우( TIME_OUT, 또는 Server가 죽었을 경우)
    public static final int NO_AD = 200; //배너 광고 정상 작동하나, 현재 보여줄 광고가 없는 상태
    public static final int NO_QUERY = 201; //배너 광고 정상 작동하나, Query 값이 없는 상태
    public static final int NETWORK_ERROR = 300; //네트웍 환경이 안좋거나, 네트웍이 죽었을 경우를 대비한 에러
    public static final int NETWORK_TIMEOUT_ERROR = 301; //네트웍 환경이 안좋거나, 네트웍이 죽었을 경우를 대비한 에러
    public static final int DATA_ERROR = 400; //서버에서 보내주는 Data 값이 적절하지 않은 경우
	public static final int	INTERNAL_ERROR		   = 900;

	/**
	 * Loading results pair a positive success with the same negative number for failure: pak ±3,
	 * image ±1, video ±2, dialog ±4.
	 */
	public static final int	PAK_LOADING_FAILED  		= -3;
	public static final int PAK_LOADING_SUCCESS  		= 3;

	public static final int	IMAGE_LOADING_FAILED  		= -1;
	/**
	 * Cancelled and delayed repeat the digit (-11, -22) so they cannot collide with the failure
	 * codes.
	 */
	public static final int IMAGE_LOADING_CANCELLED		= -11;
	public static final int IMAGE_LOADING_SUCCESS  		= 1;

	public static final int	VIDEO_LOADING_FAILED  		= -2;
    public static final int	VIDEO_LOADING_DELAYED  		= -22;
	public static final int VIDEO_LOADING_SUCCESS  		= 2;
	
	// gapping 타입 구분값
	public static final int GAPPING_DOWNLOAD_ERROR 		= 509;
	/**
	 * The 500–511 range is declared out of numeric order. Each value appears once, so a new code
	 * must avoid all of them.
	 */
	public static final int GAPPING_NOT_READY_FOR_PLAY 	= 507;
	public static final int GAPPING_NOT_SUPPORT_DEVICE 	= 510;
	public static final int GAPPING_NOT_SUPPORT_PROCESSOR = 511;
	public static final int GAPPING_NOT_SUPPORT_OS_VERSION = 508;
	public static final int GAPPING_NO_TYPE 			= 504;
	public static final int GAPPING_NO_DISK_SPACE 		= 503;
	public static final int GAPPING_NO_ENGINE 			= 500;
	public static final int GAPPING_NO_PAK 				= 501;
	public static final int GAPPING_NO_CONTEXT 			= 505;
	public static final int GAPPING_NO_PARENT_VIEW 		= 506;
	public static final int GAPPING_UNSUPPORTED_3D 		= 502;
	
	// engine 로딩 실패
	public static final int GPPING_ERROR_ENGINE_LOAD_1	= 601;
	/**
	 * The last digit of each code matches the name suffix, so 609 is _9.
	 */
	public static final int GPPING_ERROR_ENGINE_LOAD_2	= 602;
	public static final int GPPING_ERROR_ENGINE_LOAD_3	= 603;
	public static final int GPPING_ERROR_ENGINE_LOAD_4	= 604;
	public static final int GPPING_ERROR_ENGINE_LOAD_9	= 609;

	
	/** 
	 * 주요 타입 상수
	 */
	public static int[] NETWORK_INTERVAL = {20,40,90,150};
	public static final int RESOURCE_CONNECTION_TIMEOUT  	= 1000;    
	public static final int RESOURCE_READ_TIMEOUT  			= 30000;
	public static final int HTTP_CONNECTION_TIMEOUT 		= 1000;    
	public static final int HTTP_READ_TIMEOUT  				= 1000;
	
	/**
	 * Log tag shared by this SDK's messages.
	 */
	public static final String TAG_NAME = "ADLIB_SDK";
	
	/**
	 * Not final, unlike the other strings, so it can be reassigned at runtime and is read fresh
	 * each time.
	 */
	public static  String CONFIG_URL = "https://gwk.adlibr.com/ad/config/init";

	// SDK Version
	public static final String ADLIB_SDK_VERSION = "4.511";
	
}
