package com.briberia.densite.feature.legacycommons.util;

import com.briberia.common.util.FileUtilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.apache.log4j.Logger;

/**
 * Toolbox with common utility methods.
 *
 */
public final class CommonUtils {

  /**
   * The logger.
   */
  private static final Logger log = Logger.getLogger(CommonUtils.class);

  /**
   * Private constructor.
   */
  private CommonUtils() {
  }

  /**
   * Checks, if the {@link ServiceProvider} class has a RCP/200 descriptor file, located in the
   * same package of the interface class with standard name "ui-model.xml".
   *
   * @param serviceClass {@link Class}<?>  The {@link ServiceProvider} class.
   * @return boolean  "true", if a resource with the standard name can be found relative to the
   *         provided {@link Class}, or "false" otherwise.
   */
  public static boolean hasUiModelXml(final Class<?> serviceClass) {
    return hasUiModelXml(serviceClass, CommonUtilsConstants.DEFAULT_UI_MODEL_NAME);
  }

  /**
   * Checks, if the {@link ServiceProvider} class has a RCP/200 descriptor file, located in the
   * same package of the interface class with the provided name.
   *
   * @param serviceClass {@link Class} The {@link ServiceProvider} interface class.
   * @param fileName {@link String} The name of the RCP/200 descriptor file to be looked for.
   * @return boolean "true", if a resource with the provided name can be found relative to the
   *         provided {@link Class}, or "false" otherwise.
   */

  public static boolean hasUiModelXml(final Class<?> serviceClass, final String fileName) {

    boolean result = false;

    // A relative name resolves against the package of the class, while a name starting with "/"
    // resolves from the classpath root. Only presence is checked here; the content is never read.
    final URL urlRcp200File = serviceClass.getResource(fileName);

    if (urlRcp200File != null) {
      result = true;
    }

    return result;

  }

  /**
   * Tries to load the RCP/200 descriptor file with fixed name "ui-model.xml" and located in the
   * provided interface class
   *
   * @param serviceClass {@link Class}<?> The {@link ServiceProvider} class.
   * @return byte[] The loaded content in a {@link Byte} array, if successful, or null otherwise.
   */
  public static byte[] loadUiModelXml(final Class<?> serviceClass) {
    return loadUiModelXml(serviceClass, CommonUtilsConstants.DEFAULT_UI_MODEL_NAME);
  }

  /**
   * Tries to load the RCP/200 descriptor file with the provided name and located in the provided
   * interface class
   *
   * @param serviceClass {@link Class} The {@link ServiceProvider} interface class where the RCP/200
   *        descriptor file is located.
   * @param fileName {@link String} The name of the RCP/200 descriptor file to be loaded.
   * @return byte[] The loaded content in a {@link Byte} array, if successful, or null otherwise.
   */

  public static byte[] loadUiModelXml(final Class<?> serviceClass, final String fileName) {

    byte[] result = null;

    try {

      final URL url = serviceClass.getResource(fileName);
      // The guard skips building the message string when info logging is off.
      if (log.isInfoEnabled()) {
        log.info("loadUiModelXml - Reading from: " + url);
      }
      // An IOException from reading ends in the catch below, so callers get null instead of an
      // exception.
      result = FileUtilities.loadBytes(url);

    } catch (final IOException ex) {
      log.error("loadUiModelXml - Failed.", ex);
    }

    return result;

  }

  /**
   * Tries to load the RCP/200 descriptor file with the provided name and located in the
   * provided interface class, and compresses it with GZip.
   *
   * @param serviceClass {@link Class} The {@link ServiceProvider} interface class where the RCP/200
   *        descriptor file is located.
   * @param fileName {@link String} The name of the RCP/200 descriptor file to be loaded.
   * @return byte[] The loaded and zipped content in a {@link Byte} array, if successful, or null
   *         otherwise.
   */

  public static byte[] loadUiModelXmlZipped(final Class<?> serviceClass, final String fileName) {
	  // The byte array is null if loading failed and is then passed through as null.
	  return gzipCompress(loadUiModelXml(serviceClass, fileName));
  }

  /**
   * Tries to load the RCP/200 descriptor file with fixed name "ui-model.xml" and located in the
   * provided interface class, and compresses it with GZip.
   *
   * @param serviceClass {@link Class} The {@link ServiceProvider} interface class.
   * @return byte[] The loaded and zipped content in a {@link Byte} array, if successful, or null
   *         otherwise.
   */

  public static byte[] loadUiModelXmlZipped(final Class<?> serviceClass) {
    return gzipCompress(loadUiModelXml(serviceClass));
  }

  /**
   * GZip compression of the provided data.
   * @param inData The data to be compressed.
   * @return The compressed data, or the input unchanged if it is null or empty.
   */
  public static byte[] gzipCompress(final byte[] inData) {
      // Null and empty input come back unchanged, so a failed load stays null through the zipped
      // variants and an empty file is not wrapped in a GZip header.
      if (inData == null || inData.length < 1) {
          // Skip.
          return inData;
      }
      final ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
      GZIPOutputStream gzip = null;
      try {
          gzip = new GZIPOutputStream(outBuffer);
          gzip.write(inData);
      } catch (final IOException ex) {
          log.warn("compress - Failed.", ex);
      } finally {
          // The stream is closed here even when the write failed. On a write failure, the bytes
          // buffered so far are still returned rather than null.
          if (gzip != null) {
              try {
                  gzip.close();
              } catch (final Exception close) {
                  log.warn(close);
              }
          }
      }

      // Read the buffer only after the finally block has closed the stream, because closing writes
      // the GZip trailer. Reading it earlier would give a truncated archive.
      final byte[] outData = outBuffer.toByteArray();

      return outData;
  }

}
