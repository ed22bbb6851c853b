/*
 * Collects the constants shared by the UDC-3901 card code: entry name strings, numeric trap ids in
 * three groups (notification, GET and SET), two-byte array forms of the GET and SET ids, and
 * String keys, display labels and small index values. Every GET and SET byte array holds the same
 * value as the _INT constant of the same name, split high byte first, so the two forms have to be
 * edited together. Nothing here runs logic. Classes read the values by implementing the interface
 * or by qualifying the names.
 */
package com.briberia.densite.card.UDC3901.interfaces;

/**
 * Declares only fields. Every interface field is implicitly public, static and final, so the
 * modifiers written on each line add nothing, and an implementing class can use the names
 * unqualified. The int and String fields set from literals are constant expressions, which Java
 * copies into each class that reads them. After changing one of them, the classes that use it must
 * be recompiled to see the new value.
 */
public interface UDC3901_0180Interface {

	
	public final static String JINI_ENTRY_DEFAULT_NAME 	= "UDC-3901";
	public final static String JINI_ENTRY_DEFAULT_COMMENT 	= "HD up/down/cross converter";
	/**
	 * The DPI variant is the default name "UDC-3901" with "-DPI" appended. It is written out in
	 * full rather than built from JINI_ENTRY_DEFAULT_NAME, so changing the default name leaves
	 * this value unchanged.
	 */
	public final static String JINI_ENTRY_NAME_ANC_956 		= "UDC-3901-DPI";
	    
	
	/**
	 * The leading underscore in _3D_OPERATING_MODE is needed because a Java identifier cannot
	 * begin with a digit. The String value itself starts with "d3D".
	 */
	public final static String  _3D_OPERATING_MODE			="d3DOperatingMode";
	public final static String IS_3DX_BOARD				="dIs3DXBoard";

	/**
	 * PATH1 and PATH2 are zero-based, 0 and 1, so they can index a two-element array directly.
	 */
	public final static int PATH1							= 0;
	public final static int PATH2							= 1;
	
	/**
	 * PATHGEN1 and PATHGEN2 reuse 0 and 1. A switch that tried to handle both sets in one
	 * statement would not compile, because of duplicate case labels, and a bare 0 does not show
	 * which set it came from.
	 */
	public final static int PATHGEN1						= 0;
	public final static int PATHGEN2						= 1;

	/**
	 * int Define for trapID
	 */
	public final static int AFD_STATUS_INT								= 0x1123;	// 4387
	/**
	 * In many groups a notification id sits between its GET and SET ids. For example,
	 * GET_ALM_CONFIG_INT is 0x10A0, this one is 0x10A1 and SET_ALM_CONFIG_INT is 0x10A2. The
	 * spacing is not uniform across the interface, so read each id from its own constant rather
	 * than computing it from a neighbour.
	 */
	public final static int ALM_CONFIG_INT 									= 0x10A1;	// 4257
	public final static int ALM_VALUES_INT									= 0x10A3;	// 4259
	public final static int ARC_PRESET_INT									= 0x104A;	// 4170
	/**
	 * The _ALL audio ids are two above their GET ids rather than one. GET_AUDIO_AES_ALL_INT is
	 * 0x1206 and this is 0x1208. The same gap appears for embed (0x1203 to 0x1205) and proc
	 * (0x1200 to 0x1202).
	 */
	public final static int AUDIO_AES_ALL_INT								= 0x1208;	// 4616
	public final static int AUDIO_AES_OUT_INT								= 0x108C;	// 4236
	public final static int AUDIO_ALARM_CONF_INT							= 0x1114;	// 4372
	public final static int AUDIO_ALARM_STATUS_INT						= 0x111F;	// 4383
	public final static int AUDIO_DOWNMIX_INT								= 0x1091;	// 4241
	public final static int AUDIO_EMBED_ALL_INT							= 0x1205;	// 4613
	public final static int AUDIO_EMBED_OUT_INT							= 0x1089;	// 4233
	public final static int AUDIO_IO_MUX_INT								= 0x1086;	// 4230
	public final static int AUDIO_PROC_INT									= 0x1094;	// 4244	
	public final static int AUDIO_PROC_ALL_INT							= 0x1202;	// 4610	
	public final static int AUDIO_STATUS_INT								= 0x1084;	// 4228

	/**
	 * GET_CARD_MODEL_INT is 0x1138 and this is 0x1139, but SET_CARD_MODEL_INT is 0x1140, seven
	 * above this id instead of one. Adding one to this id therefore does not give the SET id.
	 */
	public final static int CARD_MODEL_INT								= 0x1139;	// 4409
	public final static int CARD_OPTIONS_INT								= 0x10B1;	// 4273
	public final static int CARD_STATUS_CONF_INT						= 0x1129;	// 4393
	public final static int CARD_STATUS_CONF_ALL_INT					= 0x112C;	// 4396		
	public final static int CARD_SYSTEM_INT								= 0x1081;	// 4225
	
	/**
	 * The CAT552 config and status ids are 0x80 apart, 0x1301 and 0x1381, each one above its GET
	 * id (0x1300 and 0x1380). Only the config group has a SET id, 0x1302.
	 */
	public final static int CAT552_CONFIG_INT							= 0x1301;	// 4865
	public final static int CAT552_STATUS_INT							= 0x1381;	// 4993
	public final static int CAT559D_CONFIG_INT							= 0x1456;	// 5206
	public final static int CAT559D_STATUS_INT							= 0x1459;	// 5209
	public final static int CAT559E_CONFIG_INT							= 0x1451;	// 5201
	public final static int CAT559E_STATUS_INT							= 0x1454;	// 5204
	/**
	 * The three CAT metadata ids each have a GET id one below them (0x1486, 0x1480 and 0x1483),
	 * and none has a SET id in this interface.
	 */
	public final static int CAT_DD_META_INT								= 0x1487;	// 5255		
	public final static int CAT_DE_COMM_META_INT						= 0x1481;	// 5249		
	public final static int CAT_DE_PROG_META_INT						= 0x1484;	// 5252		
	public final static int CLK_CHECK_INT								= 0x1153;	// 4435	
	public final static int CURRENT_PRESET_INT							= 0x1130;	// 4400
	
	/**
	 * GET_DOLBY_E_DELAY_INT is 0x1220, one below this id. The matching SET constant is
	 * SET_DOLBY_E_DELAY_NOW_INT at 0x1226, five above this one and named with an extra "_NOW", so
	 * a search for the exact name SET_DOLBY_E_DELAY_INT finds nothing.
	 */
	public final static int DOLBY_E_DELAY_INT							= 0x1221;	// 4641
	public final static int DOLBY_MODULE_TEST_INT						= 0x115D;	// 4445
	public final static int DOLBYMETA_CONFIG_INT						= 0x12F1;	// 4849	
	public final static int DOLBYMETA_CUR_PRESET_INT					= 0x12E7;	// 4839	
	public final static int DOLBYMETA_CUR_SEG1_INT						= 0x12E9;	// 4841	
	public final static int DOLBYMETA_CUR_SEG3_INT						= 0x12EC;	// 4844	
	public final static int DOLBYMETA_DMIX_STATUS_INT					= 0x12FC;	// 4860	
	public final static int DOLBYMETA_INPUT_SEG1_INT					= 0x12F6;	// 4854	
	public final static int DOLBYMETA_INPUT_SEG3_INT					= 0x12F8;	// 4856	
	public final static int DOLBYMETA_PRESET_INT						= 0x12E1;	// 4833	
	public final static int DOLBYMETA_STATUS_INT						= 0x12F4;	// 4852

	/**
	 * The DUP701 status block starts at 0x1600 and the config block at 0x1610. Numerically, status
	 * comes before config, even though config is declared first here.
	 */
	public final static int DUP701_CONFIG_INT							= 0x1611;	// 5649
	public final static int DUP701_STATUS_INT							= 0x1601;	// 5633	
	
	public final static int DYN_PROC_INT								= 0x1501;	// 5377
	public final static int FB_DDR_CHECK_INT							= 0x1157;	// 4439
	public final static int FIBER_STATUS_INT							= 0x1218;	// 4632	
	public final static int GPI_CONFIG_INT								= 0x10A5;	// 4261
	public final static int GPI_STATUS_INT								= 0x10A8;	// 4264
	public final static int HD_OUT_FORMAT_INT							= 0x1039;	// 4153
	public final static int HEALTH_STATUS_INT							= 0x1127;	// 4391
	public final static int INSTALLED_MODULE_INT						= 0x1441;	// 5185
	/**
	 * INSTANT_METERS_VALUES_INT has no GET or SET constant of the same name in this interface.
	 */
	public final static int INSTANT_METERS_VALUES_INT					= 0x1544;	// 5444
	/**
	 * LOAD_ and SAVE_ preset ids have no GET or SET partners. LOAD_DOLBYMETA_PRESET_INT (0x12E3)
	 * and SAVE_DOLBYMETA_PRESET_INT (0x12E4) come right after SET_DOLBYMETA_PRESET_INT (0x12E2).
	 * LOAD_USER_PRESET_INT (0x1133) and SAVE_USER_PRESET_INT (0x1134) come right before
	 * GET_USER_PRESET_INT (0x1135).
	 */
	public final static int LOAD_DOLBYMETA_PRESET_INT					= 0x12E3;	// 4835		
	public final static int LOAD_USER_PRESET_INT						= 0x1133;	// 4403
	/**
	 * The loudness ids pair a GET with a notification id at 0x1700/0x1701, 0x1704/0x1705 and
	 * 0x1706/0x1707. None of them has a SET id here.
	 */
	public final static int LOUDNESS_ALARMS_INT							= 0x1707;	// 5895		
	public final static int LOUDNESS_CONFIG_INT							= 0x1701;	// 5889		
	public final static int LOUDNESS_MEASURE_INT						= 0x1705;	// 5893		
	public final static int MACHINE_CTRL_TEST_INT						= 0x1151;	// 4433	
	public final static int METADATA_STATUS_INT							= 0x111D;	// 4381
	/**
	 * PRESET_NAME_INT (0x12FE) lies between its GET (0x12FD) and SET (0x12FF) ids. The _ALL form
	 * moves to 0x13F1, with GET at 0x13F0 and no SET.
	 */
	public final static int PRESET_NAME_INT								= 0x12FE;	// 4862	
	public final static int PRESET_NAME_ALL_INT							= 0x13F1;	// 5105		
	public final static int SAVE_DOLBYMETA_INPUT_INT					= 0x12E5;	// 4837	
	public final static int SAVE_DOLBYMETA_PRESET_INT					= 0x12E4;	// 4836	
	public final static int SAVE_USER_PRESET_INT						= 0x1134;	// 4404
	public final static int SPARE_PINS_CHECK_INT						= 0x1159;	// 4441	
	public final static int SYNC_CHECK_INT								= 0x1155;	// 4437
	public final static int SYSTEM_ALARM_CONF_INT						= 0x111A;	// 4378
	public final static int SYSTEM_ALARM_STATUS_INT						= 0x1145;	// 4421
	public final static int SYSTEM_STATUS_INT							= 0x1125;	// 4389
	public final static int TEST_FIBER_INT								= 0x115B;	// 4443
	public final static int TEST_PATTERN_INT							= 0x1101;	// 4353
	/**
	 * THUMBNAIL_CONFIG_INT (0x1001) is the lowest notification id declared. The thumbnail GET and
	 * SET ids around it are 0x1000 and 0x1002.
	 */
	public final static int THUMBNAIL_CONFIG_INT						= 0x1001;	// 4097
	public final static int TIMING_STATUS_INT							= 0x112E;	// 4398
	public final static int USER_PRESET_INT								= 0x1136;	// 4406
	public final static int VIDEO_ALARM_CONF_INT						= 0x1111;	// 4369
	public final static int VIDEO_ALARM_STATUS_INT						= 0x1121;	// 4385

	/**
	 * Video ids cluster from 0x1030 to 0x105B, often in GET, notification, SET order. For example,
	 * VIDEO_ARC_INT (0x1047) sits between GET 0x1046 and SET 0x1048.
	 */
	public final static int VIDEO_ARC_INT								= 0x1047;	// 4167
	public final static int VIDEO_ASPECT_INT							= 0x1041;	// 4161
	public final static int VIDEO_DEINTERLACE_INT						= 0x105A;	// 4186
	public final static int VIDEO_GENLOCK_INT							= 0x1057;	// 4183
	public final static int VIDEO_INOUT_INT								= 0x1036;	// 4150
	public final static int VIDEO_METADATA_INT							= 0x104D;	// 4173

	public final static int VIDEO_PROCAMP_INT							= 0x1033;	// 4147
	/**
	 * VIDEO_STATUS_INT (0x1031) has a GET id (0x1030) but no SET id. It sits just below the
	 * procamp ids 0x1032 to 0x1034.
	 */
	public final static int VIDEO_STATUS_INT							= 0x1031;	// 4145
	public final static int VIDEO_TIMING_INT							= 0x1044;	// 4164
	
	// /////////////////////////////////////////
	// GET trap int definitions
	// /////////////////////////////////////////
	
	public final static int GET_AFD_STATUS_INT							= 0x1122;	// 4386
	/**
	 * The GET ids are declared in name order, not value order. For example, GET_AFD_STATUS_INT
	 * (0x1122) is declared before GET_ALM_CONFIG_INT (0x10A0). Before adding an id, check the
	 * value against the whole interface, since neighbours in the list are not neighbours in value.
	 */
	public final static int GET_ALM_CONFIG_INT 								= 0x10A0;	// 4256
	public final static int GET_ARC_PRESET_INT 								= 0x1049;	// 4169
	public final static int GET_AUDIO_AES_ALL_INT 							= 0x1206;	// 4614
	public final static int GET_AUDIO_AES_OUT_INT 							= 0x108B;	// 4235
	public final static int GET_AUDIO_ALARM_CONF_INT 						= 0x1113;	// 4371
	public final static int GET_AUDIO_ALARM_STATUS_INT 					= 0x111E;	// 4382
	public final static int GET_AUDIO_DOWNMIX_INT 							= 0x1090;	// 4240
	public final static int GET_AUDIO_EMBED_ALL_INT 						= 0x1203;	// 4611
	public final static int GET_AUDIO_EMBED_OUT_INT 						= 0x1088;	// 4232
	public final static int GET_AUDIO_IO_MUX_INT 							= 0x1085;	// 4229
	public final static int GET_AUDIO_PROC_INT 								= 0x1093;	// 4243	
	public final static int GET_AUDIO_PROC_ALL_INT 						= 0x1200;	// 4608
	public final static int GET_AUDIO_STATUS_INT 							= 0x1083;	// 4227
	public final static int GET_CARD_MODEL_INT 								= 0x1138;	// 4408	
	public final static int GET_CARD_OPTIONS_INT 							= 0x10B0;	// 4272
	public final static int GET_CARD_STATUS_CONF_INT 						= 0x1128;	// 4392
	public final static int GET_CARD_STATUS_CONF_ALL_INT 					= 0x112B;	// 4395
	public final static int GET_CARD_SYSTEM_INT 							= 0x1080;	// 4224
	public final static int GET_CAT552_CONFIG_INT							= 0x1300;	// 4864
	public final static int GET_CAT552_STATUS_INT							= 0x1380;	// 4992
	public final static int GET_CAT559D_CONFIG_INT							= 0x1455;	// 5205
	public final static int GET_CAT559D_STATUS_INT							= 0x1458;	// 5208
	public final static int GET_CAT559E_CONFIG_INT							= 0x1450;	// 5200	
	public final static int GET_CAT559E_STATUS_INT							= 0x1453;	// 5203
	public final static int GET_CAT_DD_META_INT								= 0x1486;	// 5254
	public final static int GET_CAT_DE_COMM_META_INT						= 0x1480;	// 5248	
	public final static int GET_CAT_DE_PROG_META_INT						= 0x1483;	// 5251
	public final static int GET_CLK_CHECK_INT								= 0x1152;	// 4434
	public final static int GET_CURRENT_PRESET_INT 							= 0x112F;	// 4399
	public final static int GET_DOLBY_E_DELAY_INT							= 0x1220;	// 4640
	public final static int GET_DOLBY_MODULE_TEST_INT						= 0x115C;	// 4444	
	public final static int GET_DOLBYMETA_CONFIG_INT						= 0x12F0;	// 4848
	public final static int GET_DOLBYMETA_CUR_PRESET_INT					= 0x12E6;	// 4838
	public final static int GET_DOLBYMETA_CUR_SEG1_INT						= 0x12E8;	// 4840
	public final static int GET_DOLBYMETA_CUR_SEG3_INT						= 0x12EB;	// 4843
	public final static int GET_DOLBYMETA_DMIX_STATUS_INT					= 0x12FB;	// 4859
	public final static int GET_DOLBYMETA_INPUT_SEG1_INT					= 0x12F5;	// 4853
	public final static int GET_DOLBYMETA_INPUT_SEG3_INT					= 0x12F7;	// 4855
	public final static int GET_DOLBYMETA_PRESET_INT						= 0x12E0;	// 4832
	public final static int GET_DOLBYMETA_STATUS_INT						= 0x12F3;	// 4851	
	public final static int GET_DUP701_CONFIG_INT							= 0x1610;	// 5648	
	public final static int GET_DUP701_STATUS_INT							= 0x1600;	// 5632
	public final static int GET_DYN_PROC_INT 								= 0x1500;	// 5376
	public final static int GET_FB_DDR_CHECK_INT							= 0x1156;	// 4438	
	public final static int GET_FIBER_STATUS_INT							= 0x1217;	// 4631
	public final static int GET_GPI_CONFIG_INT								= 0x10A4;	// 4260
	public final static int GET_GPI_STATUS_INT								= 0x10A7;	// 4263
	public final static int GET_HD_OUT_FORMAT_INT 							= 0x1038;	// 4152
	public final static int GET_HEALTH_STATUS_INT 							= 0x1126;	// 4390
	public final static int GET_INSTALLED_MODULE_INT 						= 0x1440;	// 5184
	public final static int GET_LOUDNESS_ALARMS_INT							= 0x1706;	// 5894	
	public final static int GET_LOUDNESS_CONFIG_INT							= 0x1700;	// 5888
	public final static int GET_LOUDNESS_MEASURE_INT						= 0x1704;	// 5892
	public final static int GET_MACHINE_CTRL_TEST_INT						= 0x1150;	// 4432	
	public final static int GET_METADATA_STATUS_INT 						= 0x111C;	// 4380
	public final static int GET_PRESET_NAME_INT								= 0x12FD;	// 4861
	public final static int GET_PRESET_NAME_ALL_INT							= 0x13F0;	// 5104
	public final static int GET_SPARE_PINS_CHECK_INT						= 0x1158;	// 4440
	public final static int GET_SYNC_CHECK_INT								= 0x1154;	// 4436
	public final static int GET_SYSTEM_ALARM_CONF_INT 						= 0x1119;	// 4377
	public final static int GET_SYSTEM_ALARM_STATUS_INT 					= 0x1144;	// 4420
	public final static int GET_SYSTEM_STATUS_INT 							= 0x1124;	// 4388
	public final static int GET_TEST_FIBER_INT 								= 0x115A;	// 4442
	public final static int GET_TEST_PATTERN_INT 							= 0x1100;	// 4352
	/**
	 * 0x0127 is the only id declared below 0x1000. It has no notification or SET counterpart, and
	 * its byte form is {0x01, 0x27}.
	 */
	public final static int GET_THUMBNAIL_BODY_SID_INT 						= 0x0127;	// 295
	public final static int GET_THUMBNAIL_CONFIG_INT 						= 0x1000;	// 4096
	/**
	 * GET_THUMBNAIL_HEADER_INT (0x1003) follows SET_THUMBNAIL_CONFIG_INT (0x1002) in value. Like
	 * the body id, it has no notification or SET counterpart here.
	 */
	public final static int GET_THUMBNAIL_HEADER_INT 						= 0x1003;	// 4099
	public final static int GET_TIMING_STATUS_INT 							= 0x112D;	// 4397

	public final static int GET_USER_PRESET_INT 							= 0x1135;	// 4405
	public final static int GET_VIDEO_ALARM_CONF_INT 						= 0x1110;	// 4368
	public final static int GET_VIDEO_ALARM_STATUS_INT 						= 0x1120;	// 4384
	public final static int GET_VIDEO_ARC_INT 								= 0x1046;	// 4166
	public final static int GET_VIDEO_ASPECT_INT 							= 0x1040;	// 4160
	public final static int GET_VIDEO_DEINTERLACE_INT 						= 0x1059;	// 4185
	public final static int GET_VIDEO_GENLOCK_INT 							= 0x1056;	// 4182
	public final static int GET_VIDEO_INOUT_INT 							= 0x1035;	// 4149
	public final static int GET_VIDEO_METADATA_INT 							= 0x104C;	// 4172
	public final static int GET_VIDEO_PROCAMP_INT 							= 0x1032;	// 4146
	public final static int GET_VIDEO_STATUS_INT 							= 0x1030;	// 4144
	public final static int GET_VIDEO_TIMING_INT 							= 0x1043;	// 4163
	
	// /////////////////////////////////////////
	// SET trap int definitions
	// /////////////////////////////////////////
	public final static int SET_ALM_CONFIG_INT 								= 0x10A2;	// 4258
	/**
	 * The SET ids are also in name order. In many groups the SET id is two above its GET id, as
	 * with 0x104B here against GET_ARC_PRESET_INT at 0x1049.
	 */
	public final static int SET_ARC_PRESET_INT 								= 0x104B;	// 4171				
	public final static int SET_AUDIO_AES_OUT_INT 							= 0x108D;	// 4237
	public final static int SET_AUDIO_ALARM_CONF_INT						= 0x1115;	// 4373	
	public final static int SET_AUDIO_DOWNMIX_INT 							= 0x1092;	// 4242
	public final static int SET_AUDIO_EMBED_OUT_INT 						= 0x108A;	// 4234
	public final static int SET_AUDIO_IO_MUX_INT 							= 0x1087;	// 4231
	public final static int SET_AUDIO_PROC_INT 								= 0x1095;	// 4245
	public final static int SET_CARD_MODEL_INT 								= 0x1140;	// 4416
	public final static int SET_CARD_STATUS_CONF_INT 						= 0x112A;	// 4394	
	public final static int SET_CARD_SYSTEM_INT 							= 0x1082;	// 4226
	public final static int SET_CAT552_CONFIG_INT							= 0x1302;	// 4866	
	public final static int SET_CAT559D_CONFIG_INT							= 0x1457;	// 5207
	public final static int SET_CAT559E_CONFIG_INT							= 0x1452;	// 5202
	/**
	 * SET_CROSSPOINT_INT (0x115E) follows GET_DOLBY_MODULE_TEST_INT (0x115C) and
	 * DOLBY_MODULE_TEST_INT (0x115D) in value, but has no GET or notification id of its own.
	 */
	public final static int SET_CROSSPOINT_INT								= 0x115E;	// 4446
	public final static int SET_DOLBY_E_DELAY_NOW_INT						= 0x1226;	// 4646	
	public final static int SET_DOLBYMETA_CONFIG_INT						= 0x12F2;	// 4850	
	public final static int SET_DOLBYMETA_CUR_SEG1_INT						= 0x12EA;	// 4842
	public final static int SET_DOLBYMETA_CUR_SEG3_INT						= 0x12ED;	// 4845
	public final static int SET_DOLBYMETA_PRESET_INT						= 0x12E2;	// 4834	
	public final static int SET_DUP701_CONFIG_INT							= 0x1612;	// 5650		
	public final static int SET_DYN_PROC_INT 								= 0x1502;	// 5378
	public final static int SET_GPI_CONFIG_INT 								= 0x10A6;	// 4262
	public final static int SET_HD_OUT_FORMAT_INT 							= 0x103A;	// 4154
	public final static int SET_PRESET_NAME_INT								= 0x12FF;	// 4863	
	public final static int SET_SYSTEM_ALARM_CONF_INT 						= 0x111B;	// 4379	
	public final static int SET_TEST_PATTERN_INT 							= 0x1102;	// 4354
	public final static int SET_THUMBNAIL_CONFIG_INT 						= 0x1002;	// 4098
	public final static int SET_USER_PRESET_INT 							= 0x1137;	// 4407
	public final static int SET_VIDEO_ALARM_CONF_INT 						= 0x1112;	// 4370
	public final static int SET_VIDEO_ARC_INT 								= 0x1048;	// 4168
	public final static int SET_VIDEO_ASPECT_INT 							= 0x1042;	// 4162
	public final static int SET_VIDEO_DEINTERLACE_INT 						= 0x105B;	// 4187
	public final static int SET_VIDEO_GENLOCK_INT 							= 0x1058;	// 4184
	public final static int SET_VIDEO_INOUT_INT 							= 0x1037;	// 4151
	public final static int SET_VIDEO_METADATA_INT 							= 0x104E;	// 4174
	public final static int SET_VIDEO_PROCAMP_INT 							= 0x1034;	// 4148
	public final static int SET_VIDEO_TIMING_INT 							= 0x1045;	// 4165
	

	
	// /////////////////////////////////////////
	// GET trap byte definitions
	// /////////////////////////////////////////
	public final static byte[] GET_AFD_STATUS_BYTE						= new byte[]{0x11, 0x22};
	/**
	 * Each GET byte array holds its _INT value split high byte first, so GET_ALM_CONFIG_INT 0x10A0
	 * becomes {0x10, (byte) 0xA0}. The cast is needed for any byte from 0x80 up, because Java
	 * bytes are signed and stop at 127. 0xA0 (160) is stored as -96, so code that reads it back as
	 * a number must mask with 0xFF to get 160.
	 */
	public final static byte[] GET_ALM_CONFIG_BYTE 							= new byte[]{0x10, (byte) 0xA0};
	public final static byte[] GET_ARC_PRESET_BYTE 							= new byte[]{0x10, 0x49};	
	/**
	 * These arrays are single instances created when the interface is initialised. final fixes
	 * only the reference, so writing into an element changes the value seen by every class that
	 * reads the field.
	 */
	public final static byte[] GET_AUDIO_AES_ALL_BYTE 						= new byte[]{0x12, 0x06};
	public final static byte[] GET_AUDIO_AES_OUT_BYTE 						= new byte[]{0x10, (byte) 0x8B};
	public final static byte[] GET_AUDIO_ALARM_CONF_BYTE 					= new byte[]{0x11, 0x13};
	public final static byte[] GET_AUDIO_ALARM_STATUS_BYTE 					= new byte[]{0x11, 0x1E};
	public final static byte[] GET_AUDIO_DOWNMIX_BYTE 						= new byte[]{0x10, (byte) 0x90};
	public final static byte[] GET_AUDIO_EMBED_ALL_BYTE 					= new byte[]{0x12, 0x03};	
	public final static byte[] GET_AUDIO_EMBED_OUT_BYTE 					= new byte[]{0x10, (byte) 0x88};
	public final static byte[] GET_AUDIO_IO_MUX_BYTE 						= new byte[]{0x10, (byte) 0x85};
	public final static byte[] GET_AUDIO_PROC_BYTE 							= new byte[]{0x10, (byte) 0x93};	
	public final static byte[] GET_AUDIO_PROC_ALL_BYTE 						= new byte[]{0x12, 0x00};
	public final static byte[] GET_AUDIO_STATUS_BYTE 						= new byte[]{0x10, (byte) 0x83};
	public final static byte[] GET_CARD_MODEL_BYTE 							= new byte[]{0x11, 0x38};	
	public final static byte[] GET_CARD_OPTIONS_BYTE 						= new byte[]{0x10, (byte) 0xB0};
	public final static byte[] GET_CARD_STATUS_CONF_BYTE 					= new byte[]{0x11, 0x28};
	public final static byte[] GET_CARD_STATUS_CONF_ALL_BYTE 				= new byte[]{0x11, 0x2B};	
	public final static byte[] GET_CARD_SYSTEM_BYTE 						= new byte[]{0x10, (byte) 0x80};
	/**
	 * 0x00 fits a byte without a cast. The status array's 0x80 needs one and is stored as -128.
	 */
	public final static byte[] GET_CAT552_CONFIG_BYTE						= new byte[]{0x13, 0x00};
	public final static byte[] GET_CAT552_STATUS_BYTE						= new byte[]{0x13, (byte) 0x80};
	public final static byte[] GET_CAT559D_CONFIG_BYTE						= new byte[]{0x14, 0x55};
	public final static byte[] GET_CAT559D_STATUS_BYTE						= new byte[]{0x14, 0x58};
	public final static byte[] GET_CAT559E_CONFIG_BYTE						= new byte[]{0x14, 0x50};
	public final static byte[] GET_CAT559E_STATUS_BYTE						= new byte[]{0x14, 0x53};
	public final static byte[] GET_CAT_DD_META_BYTE							= new byte[]{0x14, (byte) 0x86};
	public final static byte[] GET_CAT_DE_COMM_META_BYTE					= new byte[]{0x14, (byte) 0x80};	
	public final static byte[] GET_CAT_DE_PROG_META_BYTE					= new byte[]{0x14, (byte) 0x83};	
	public final static byte[] GET_CLK_CHECK_BYTE							= new byte[]{0x11, 0x52};
	public final static byte[] GET_CURRENT_PRESET_BYTE 						= new byte[]{0x11, 0x2F};	
	public final static byte[] GET_DOLBY_E_DELAY_BYTE						= new byte[]{0x12, 0x20};			
	public final static byte[] GET_DOLBY_MODULE_TEST_BYTE 					= new byte[]{0x11, 0x5C};	
	public final static byte[] GET_DOLBYMETA_CONFIG_BYTE					= new byte[]{0x12, (byte) 0xF0};	
	public final static byte[] GET_DOLBYMETA_CUR_PRESET_BYTE				= new byte[]{0x12, (byte) 0xE6};	
	public final static byte[] GET_DOLBYMETA_CUR_SEG1_BYTE					= new byte[]{0x12, (byte) 0xE8};	
	public final static byte[] GET_DOLBYMETA_CUR_SEG3_BYTE					= new byte[]{0x12, (byte) 0xEB};	
	public final static byte[] GET_DOLBYMETA_DMIX_STATUS_BYTE				= new byte[]{0x12, (byte) 0xFB};	
	public final static byte[] GET_DOLBYMETA_INPUT_SEG1_BYTE				= new byte[]{0x12, (byte) 0xF5};	
	public final static byte[] GET_DOLBYMETA_INPUT_SEG3_BYTE				= new byte[]{0x12, (byte) 0xF7};	
	public final static byte[] GET_DOLBYMETA_PRESET_BYTE					= new byte[]{0x12, (byte) 0xE0};	
	public final static byte[] GET_DOLBYMETA_STATUS_BYTE					= new byte[]{0x12, (byte) 0xF3};
	public final static byte[] GET_DUP701_CONFIG_BYTE						= new byte[]{0x16, 0x10};	
	public final static byte[] GET_DUP701_STATUS_BYTE						= new byte[]{0x16, 0x00};	
	public final static byte[] GET_DYN_PROC_BYTE 							= new byte[]{0x15, 0x00};	
	public final static byte[] GET_FB_DDR_CHECK_BYTE						= new byte[]{0x11, 0x56};
	public final static byte[] GET_FIBER_STATUS_BYTE						= new byte[]{0x12, 0x17};	
	public final static byte[] GET_GPI_CONFIG_BYTE 							= new byte[]{0x10, (byte) 0xA4};	
	public final static byte[] GET_GPI_STATUS_BYTE 							= new byte[]{0x10, (byte) 0xA7};	
	public final static byte[] GET_HD_OUT_FORMAT_BYTE 						= new byte[]{0x10, 0x38};
	public final static byte[] GET_HEALTH_STATUS_BYTE 						= new byte[]{0x11, 0x26};
	public final static byte[] GET_INSTALLED_MODULE_BYTE 					= new byte[]{0x14, 0x40};	
	public final static byte[] GET_MACHINE_CTRL_TEST_BYTE					= new byte[]{0x11, 0x50};	
	public final static byte[] GET_METADATA_STATUS_BYTE 					= new byte[]{0x11, 0x1C};	
	public final static byte[] GET_PRESET_NAME_BYTE							= new byte[]{0x12, (byte) 0xFD};
	public final static byte[] GET_PRESET_NAME_ALL_BYTE						= new byte[]{0x13, (byte) 0xF0};	
	public final static byte[] GET_SPARE_PINS_CHECK_BYTE					= new byte[]{0x11, 0x58};	
	public final static byte[] GET_SYNC_CHECK_BYTE							= new byte[]{0x11, 0x54};	
	public final static byte[] GET_SYSTEM_ALARM_CONF_BYTE 					= new byte[]{0x11, 0x19};	
	public final static byte[] GET_SYSTEM_ALARM_STATUS_BYTE 				= new byte[]{0x11, 0x44};	
	public final static byte[] GET_SYSTEM_STATUS_BYTE 						= new byte[]{0x11, 0x24};	
	public final static byte[] GET_TEST_FIBER_BYTE 							= new byte[]{0x11, 0x5A};	
	public final static byte[] GET_TEST_PATTERN_BYTE						= new byte[]{0x11, 0x00};	
	/**
	 * This is the only array whose first byte is below 0x10, matching GET_THUMBNAIL_BODY_SID_INT
	 * 0x0127.
	 */
	public final static byte[] GET_THUMBNAIL_BODY_SID_BYTE 					= new byte[]{0x01, 0x27};
	public final static byte[] GET_THUMBNAIL_CONFIG_BYTE 					= new byte[]{0x10, 0x00};
	public final static byte[] GET_THUMBNAIL_HEADER_BYTE 					= new byte[]{0x10, 0x03};	
	public final static byte[] GET_TIMING_STATUS_BYTE 						= new byte[]{0x11, 0x2D};	
	public final static byte[] GET_USER_PRESET_BYTE							= new byte[]{0x11, 0x35};	
	public final static byte[] GET_VIDEO_ALARM_CONF_BYTE 					= new byte[]{0x11, 0x10};	
	public final static byte[] GET_VIDEO_ALARM_STATUS_BYTE 					= new byte[]{0x11, 0x20};
	public final static byte[] GET_VIDEO_ARC_BYTE 							= new byte[]{0x10, 0x46};
	public final static byte[] GET_VIDEO_ASPECT_BYTE 						= new byte[]{0x10, 0x40};
	public final static byte[] GET_VIDEO_DEINTERLACE_BYTE 					= new byte[]{0x10, 0x59};
	public final static byte[] GET_VIDEO_GENLOCK_BYTE 						= new byte[]{0x10, 0x56};
	public final static byte[] GET_VIDEO_INOUT_BYTE 						= new byte[]{0x10, 0x35};
	public final static byte[] GET_VIDEO_METADATA_BYTE 						= new byte[]{0x10, 0x4C};
	public final static byte[] GET_VIDEO_PROCAMP_BYTE 						= new byte[]{0x10, 0x32};
	public final static byte[] GET_VIDEO_STATUS_BYTE 						= new byte[]{0x10, 0x30};
	public final static byte[] GET_VIDEO_TIMING_BYTE 						= new byte[]{0x10, 0x43};

	// /////////////////////////////////////////
	// SET trap byte definitions
	// /////////////////////////////////////////
	public final static byte[] SET_ALM_CONFIG_BYTE 							= new byte[]{0x10, (byte) 0xA2};
	/**
	 * The SET arrays use the same high-then-low split, e.g. SET_ALM_CONFIG_INT 0x10A2 as {0x10,
	 * (byte) 0xA2}. Neither form is built from the other, so a changed SET id needs both its _INT
	 * and its _BYTE edited.
	 */
	public final static byte[] SET_ARC_PRESET_BYTE 							= new byte[]{0x10, 0x4B};
	public final static byte[] SET_AUDIO_AES_OUT_BYTE 						= new byte[]{0x10, (byte) 0x8D};	
	public final static byte[] SET_AUDIO_ALARM_CONF_BYTE					= new byte[]{0x11, 0x15};	
	public final static byte[] SET_AUDIO_DOWNMIX_BYTE 						= new byte[]{0x10, (byte) 0x92};
	public final static byte[] SET_AUDIO_EMBED_OUT_BYTE 					= new byte[]{0x10, (byte) 0x8A};
	public final static byte[] SET_AUDIO_IO_MUX_BYTE 						= new byte[]{0x10, (byte) 0x87};
	public final static byte[] SET_AUDIO_PROC_BYTE 							= new byte[]{0x10, (byte) 0x95};
	public final static byte[] SET_CARD_MODEL_BYTE 							= new byte[]{0x11, 0x40};
	public final static byte[] SET_CARD_STATUS_CONF_BYTE 					= new byte[]{0x11, 0x2A};	
	public final static byte[] SET_CARD_SYSTEM_BYTE 						= new byte[]{0x10, (byte) 0x82};
	public final static byte[] SET_CAT552_CONFIG_BYTE						= new byte[]{0x13, 0x02};
	public final static byte[] SET_CAT559D_CONFIG_BYTE						= new byte[]{0x14, 0x57};
	public final static byte[] SET_CAT559E_CONFIG_BYTE						= new byte[]{0x14, 0x52};
	public final static byte[] SET_CROSSPOINT_BYTE 							= new byte[]{0x11, 0x5E};
	public final static byte[] SET_DOLBY_E_DELAY_NOW_BYTE					= new byte[]{0x12, 0x26};	
	public final static byte[] SET_DOLBYMETA_CONFIG_BYTE					= new byte[]{0x12, (byte) 0xF2};	
	public final static byte[] SET_DOLBYMETA_CUR_SEG1_BYTE					= new byte[]{0x12, (byte) 0xEA};	
	public final static byte[] SET_DOLBYMETA_CUR_SEG3_BYTE					= new byte[]{0x12, (byte) 0xED};	
	public final static byte[] SET_DOLBYMETA_PRESET_BYTE					= new byte[]{0x12, (byte) 0xE2};	
	public final static byte[] SET_DUP701_CONFIG_BYTE						= new byte[]{0x16, 0x12};	
	public final static byte[] SET_DYN_PROC_BYTE 							= new byte[]{0x15, 0x02};
	public final static byte[] SET_GPI_CONFIG_BYTE 							= new byte[]{0x10, (byte) 0xA6};
	public final static byte[] SET_HD_OUT_FORMAT_BYTE 						= new byte[]{0x10, 0x3A};
	public final static byte[] SET_PRESET_NAME_BYTE							= new byte[]{0x12, (byte) 0xFF};
	public final static byte[] SET_SYSTEM_ALARM_CONF_BYTE 					= new byte[]{0x11, 0x1B};	
	public final static byte[] SET_TEST_PATTERN_BYTE 						= new byte[]{0x11, 0x02};
	public final static byte[] SET_THUMBNAIL_CONFIG_BYTE 					= new byte[]{0x10, 0x02};
	public final static byte[] SET_USER_PRESET_BYTE							= new byte[]{0x11, 0x37};
	public final static byte[] SET_VIDEO_ALARM_CONF_BYTE 					= new byte[]{0x11, 0x12};
	public final static byte[] SET_VIDEO_ARC_BYTE 							= new byte[]{0x10, 0x48};
	public final static byte[] SET_VIDEO_ASPECT_BYTE 						= new byte[]{0x10, 0x42};
	public final static byte[] SET_VIDEO_DEINTERLACE_BYTE 					= new byte[]{0x10, 0x5B};
	public final static byte[] SET_VIDEO_GENLOCK_BYTE 						= new byte[]{0x10, 0x58};
	public final static byte[] SET_VIDEO_INOUT_BYTE 						= new byte[]{0x10, 0x37};
	public final static byte[] SET_VIDEO_METADATA_BYTE 						= new byte[]{0x10, 0x4E};
	public final static byte[] SET_VIDEO_PROCAMP_BYTE 						= new byte[]{0x10, 0x34};
	public final static byte[] SET_VIDEO_TIMING_BYTE 						= new byte[]{0x10, 0x45};
	

	// /////////////////////////////////////////
	// Constants
	// /////////////////////////////////////////
	public static final String AUDIO_PROC_GROUP = "aAudProcGroupCH";
	public static final String AUDIO_PROC_GROUPING_ENABLED = "aAudProcGroupingEnabled";

	/**
	 * The teletext keys mostly come in SD/HD pairs whose values differ only in the last two
	 * letters, such as "dTeletextStatusSD" and "dTeletextStatusHD". TELETEXT_INSERTION_LINE_HD and
	 * TELETEXT_PRESENCE have no such partner.
	 */
	public static final String TELETEXT_INSERT_ON_LINE_SD = "dTeletextInsertOnLineSD";
	public static final String TELETEXT_INSERT_ON_LINE_HD = "dTeletextInsertOnLineHD";
	public static final String TELETEXT_INSERTION_MODE_SD = "dTeletextInsertionModeSD";
	public static final String TELETEXT_INSERTION_MODE_HD = "dTeletextInsertionModeHD";
	public static final String TELETEXT_INSERTION_LINE_HD = "dTeletextInsertionLineHD";
	public static final String TELETEXT_PRESENCE = "dTeletextPresence";
	public static final String TELETEXT_STATUS_SD = "dTeletextStatusSD";
	public static final String TELETEXT_STATUS_HD = "dTeletextStatusHD";
	public static final String TELETEXT_ACTIVE_STATUS_SD = "dTeletextActiveStatusSD";
	public static final String TELETEXT_ACTIVE_STATUS_HD = "dTeletextActiveStatusHD";

	/**
	 * The presence, detection and priority values start with "v", while the two SD output values
	 * start with "d". Keep each value exactly as written, since the constant name does not follow
	 * that split.
	 */
	public static final String VLI_PRESENCE = "vVLIPres";
	public static final String WSS_PRESENCE = "vWSSPres";
	public static final String INPUT_DETECTED_VLI = "vInputVLIDetected";
	public static final String INPUT_DETECTED_WSS = "vInputWSSDetected";
	public static final String OUTPUT_INSERTED_VLI_SD = "dOutputVLIInsertedSD";
	public static final String OUTPUT_INSERTED_WSS_SD = "dOutputWSSInsertedSD";
	public static final String AFD_PRIORITY = "vAFDPriority";
	public static final String VLI_PRIORITY = "vVLIPriority";
	public static final String WSS_PRIORITY = "vWSSPriority";

	/**
	 * The two fiber power keys carry "Ch1" and "Ch2" in their values. The vendor and RxTx name
	 * keys have no channel number.
	 */
	public static final String FIBER_MODULE_VENDOR_NAME = "dFiberModuleVendorName";
	public static final String FIBER_MODULE_RXTX_NAMES = "dFiberModuleRxTxNames";
	public static final String FIBER_STATUS_CH1_POWER = "dFiberStatusCh1Power";
	public static final String FIBER_STATUS_CH2_POWER = "dFiberStatusCh2Power";

	/**
	 * LIPSYNC_HD_OUT and LIPSYNC_SD_OUT are 0 and 1, the positions "HD Out" and "SD Out" hold in
	 * TXT_BNC_OUT. In TXT_FIBER_OUT those labels are one place further on, because "Off" takes
	 * index 0.
	 */
	public static final int LIPSYNC_HD_OUT = 0;
	public static final int LIPSYNC_SD_OUT = 1;
	public static final String VID_OUT_FORMAT_LEVEL_B_STATUS_HD = "vOutFormatLvLBStatusHD";

	/**
	 * The preset values are 0, 11 and 12, so they are ids to compare by value, not indices into a
	 * three-slot array. Because 11 and 12 are consecutive, PRESET_MD_FACTORY1 + 1 equals
	 * PRESET_MD_FACTORY2.
	 */
	public static final int PRESET_MD_CUSTOM = 0;
	public static final int PRESET_MD_FACTORY1 = 11;
	public static final int PRESET_MD_FACTORY2 = 12;

	/**
	 * There are six selection keys: two inputs, two BNC outputs and two fiber outputs, numbered 1
	 * and 2. Each has a display label below with the same name plus a TXT_ prefix. For example,
	 * SOURCE_SELECTED_INPUT_1 is "dSourceSelectedInput1" and TXT_SOURCE_SELECTED_INPUT_1 is
	 * "Source Selected Input 1".
	 */
	public static final String SOURCE_SELECTED_INPUT_1 = "dSourceSelectedInput1";
	public static final String SOURCE_SELECTED_INPUT_2 = "dSourceSelectedInput2";
	public static final String FORMAT_SELECTED_BNC_OUT_1 = "dFormatSelectedBncOut1";
	public static final String FORMAT_SELECTED_BNC_OUT_2 = "dFormatSelectedBncOut2";
	public static final String FORMAT_SELECTED_FIBER_OUT_1 = "dFormatSelectedFiberOut1";
	public static final String FORMAT_SELECTED_FIBER_OUT_2 = "dFormatSelectedFiberOut2";

	public static final String TXT_SOURCE_SELECTED_INPUT_1 = "Source Selected Input 1";
	public static final String TXT_SOURCE_SELECTED_INPUT_2 = "Source Selected Input 2";
	public static final String TXT_FORMAT_SELECTED_BNC_OUT_1 = "Format Selected BNC Output 1";
	public static final String TXT_FORMAT_SELECTED_BNC_OUT_2 = "Format Selected BNC Output 2";
	public static final String TXT_FORMAT_SELECTED_FIBER_OUT_1 = "Format Selected Fiber Output 1";
	public static final String TXT_FORMAT_SELECTED_FIBER_OUT_2 = "Format Selected Fiber Output 2";

	/**
	 * The first input list has two entries and the second has three. "Fiber1" is at index 1 in
	 * both, so index 1 yields the same label from either list, while index 2 exists only in
	 * TXT_INPUTS_2 and gives "Fiber2".
	 */
	public static final String[] TXT_INPUTS_1 = new String[]{"BNC1", "Fiber1"};
	public static final String[] TXT_INPUTS_2 = new String[]{"BNC2", "Fiber1", "Fiber2"};
	/**
	 * The BNC list has two entries and the fiber list three, with "Off" at index 0 only in the
	 * fiber list. "HD Out" is index 0 in TXT_BNC_OUT but index 1 in TXT_FIBER_OUT, so an index
	 * must be read against the array it belongs to. Like the byte arrays, these are shared
	 * instances whose elements can be overwritten.
	 */
	public static final String[] TXT_BNC_OUT = new String[]{"HD Out", "SD Out"};
	public static final String[] TXT_FIBER_OUT = new String[]{"Off", "HD Out", "SD Out"};

	/**
	 * Each _INFO key is its base key with "_INFO" appended, so GPO_CONFIG_DEFAULT_DURATION_INFO is
	 * "dGpoConfigDefaultDuration_INFO". Joining two constants gives another constant, and changing
	 * a base key's value changes its _INFO key with it.
	 */
	public static final String GPO_CONFIG_DEFAULT_DURATION = "dGpoConfigDefaultDuration";
	public static final String GPO_CONFIG_DEFAULT_DURATION_INFO = GPO_CONFIG_DEFAULT_DURATION + "_INFO";
	public static final String GPO_CONFIG_CUSTOM_DURATION = "dGpoConfigCustomDuration";
	public static final String GPO_CONFIG_CUSTOM_DURATION_INFO = GPO_CONFIG_CUSTOM_DURATION + "_INFO";
	
	/**
	 * The side-panel blur keys use the same base-plus-_INFO scheme. They yield
	 * "sidePanelBlurEnabled_INFO", "sidePanelBlurLevel_INFO" and "sidePanelBlurPreset_INFO", and
	 * unlike the GPO keys they have no leading "d".
	 */
	public static final String SIDE_PANEL_BLUR_ENABLED = "sidePanelBlurEnabled";
	public static final String SIDE_PANEL_BLUR_ENABLED_INFO = SIDE_PANEL_BLUR_ENABLED + "_INFO";
	
	public static final String SIDE_PANEL_BLUR_LEVEL = "sidePanelBlurLevel";
	public static final String SIDE_PANEL_BLUR_LEVEL_INFO = SIDE_PANEL_BLUR_LEVEL + "_INFO";
	
	public static final String SIDE_PANEL_BLUR_PRESET = "sidePanelBlurPreset";
	public static final String SIDE_PANEL_BLUR_PRESET_INFO = SIDE_PANEL_BLUR_PRESET + "_INFO";
}
