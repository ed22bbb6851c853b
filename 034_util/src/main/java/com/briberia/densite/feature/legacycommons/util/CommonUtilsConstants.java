package com.briberia.densite.feature.legacycommons.util;

/**
 * Constant values.
 *
 */
public final class CommonUtilsConstants  {

  /**
   * Private constructor.
   */
  private CommonUtilsConstants() {
  }

  /**
   * Remote method name used to check, if the remote service provides a RCP/200 model.
   */
  public static final String IS_RCP200_UI_MODEL_SUPPORTED = "dIsRCP200UiModelSupported";

  /**
   * Remote method name used to download the remote RCP/200 model as plain XML.
   */
  public static final String GET_RCP200_UI_MODEL_PLAIN = "dGetRCP200UiModelPlain";

  /**
   * Remote method name used to download the remote RCP/200 model as compressed XML.
   */
  public static final String GET_RCP200_UI_MODEL = "dGetRCP200UiModel";

  /**
   * Fixed file name of a RCP/200 model descriptor.
   */
  public static final String DEFAULT_UI_MODEL_NAME = "ui-model.xml";

}
