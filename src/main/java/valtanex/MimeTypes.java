/*
 * Holds MIME type strings as public constants, with no methods and no lookup from file extension
 * to type. Each value is a plain literal compared by exact text, so case and spelling must match.
 * The "_PREFIX" entries end in a slash and name a whole family of types rather than one type.
 */
package valtanex;

/**
 * Every member is a static final String set from a literal, so Java inlines each value into the
 * classes that read it. Changing a value therefore only reaches callers once they are recompiled.
 */
public final class MimeTypes {

  /**
   * This holds the x- prefixed application form of JavaScript. A string such as "text/javascript"
   * is a different value and will not equal it.
   */
  public static final String JAVASCRIPT = "application/x-javascript";

  /**
   * Entries are not grouped by family. Audio, image and text values are interleaved with
   * application values, so search by value before adding a new one to avoid a second constant with
   * the same text.
   */
  public static final String WAIS_SOURCE = "application/x-wais-source";
  public static final String VIDEO_X_MS_ASF = "video/x-ms-asf";
  public static final String X509_CA_CERT = "application/x-x509-ca-cert";
  public static final String VIDEO_AVI = "video/avi";
  public static final String YND_MS_PKIPKO = "application/ynd.ms-pkipko";
  public static final String VIDEO_X_SGI_MOVIE = "video/x-sgi-movie";
  /**
   * ZIP, GZIP, COMPRESSED and COMPRESS hold four distinct strings, so an equality test against one
   * of them never matches the others.
   */
  public static final String ZIP = "application/zip";
  /**
   * XML2 holds "application/xml", while TEXT_XML2 further down holds "text/xml". The two are
   * unequal strings, and only the second starts with TEXT_PREFIX.
   */
  public static final String XML2 = "application/xml";
  /**
   * Because of the trailing slash, "audio/mpeg".startsWith(AUDIO_PREFIX) is true, while a type
   * such as "audiox/y" does not match.
   */
  public static final String AUDIO_PREFIX = "audio/";
  public static final String AUDIO_BASIC = "audio/basic";
  public static final String AUDIO_MID = "audio/mid";
  public static final String AUDIO_MPEG = "audio/mpeg";
  public static final String AUDIO_X_AIFF = "audio/x-aiff";
  public static final String AUDIO_X_MPEGURL = "audio/x-mpegurl";
  public static final String AUDIO_X_PN_REALAUDIO = "audio/x-pn-realaudio";
  public static final String AUDIO_X_WAV = "audio/x-wav";
  /**
   * IMAGE_SVG_XML below starts with this prefix even though its subtype names XML, so a family
   * check on the prefix counts it as an image.
   */
  public static final String IMAGE_PREFIX = "image/";
  public static final String IMAGE_BMP2 = "image/bmp";
  public static final String IMAGE_COD = "image/cod";
  public static final String IMAGE_GIF2 = "image/gif";
  public static final String IMAGE_IEF = "image/ief";
  public static final String IMAGE_JPEG2 = "image/jpeg";
  public static final String IMAGE_PIPEG = "image/pipeg";
  public static final String IMAGE_SVG_XML = "image/svg+xml";
  public static final String IMAGE_TIFF = "image/tiff";
  public static final String IMAGE_X_CMU_RASTER = "image/x-cmu-raster";
  public static final String IMAGE_X_CMX = "image/x-cmx";
  public static final String IMAGE_X_ICON = "image/x-icon";
  public static final String IMAGE_X_PORTABLE_ANYMAP = "image/x-portable-anymap";
  public static final String MS_PUBLISHER = "application/x-mspublisher";
  public static final String IMAGE_X_PORTABLE_BITMAP = "image/x-portable-bitmap";
  public static final String MS_SCHEDULE = "application/x-msschedule";
  public static final String IMAGE_X_PORTABLE_GRAYMAP = "image/x-portable-graymap";
  public static final String MS_TERMINAL = "application/x-msterminal";
  public static final String IMAGE_X_PORTABLE_PIXMAP = "image/x-portable-pixmap";
  public static final String MS_WRITE = "application/x-mswrite";
  public static final String IMAGE_X_RGB = "image/x-rgb";
  public static final String NETCDF = "application/x-netcdf";
  public static final String IMAGE_X_XBITMAP = "image/x-xbitmap";
  public static final String PERFMON = "application/x-perfmon";
  public static final String IMAGE_X_XPIXMAP = "image/x-xpixmap";
  public static final String PKCS12 = "application/x-pkcs12";
  public static final String IMAGE_X_XWINDOWDUMP = "image/x-xwindowdump";
  public static final String PKCS7_CERTIFICATES = "application/x-pkcs7-certificates";
  /**
   * A startsWith check on this prefix covers text/csv or text/xml but not XML2 or JAVASCRIPT,
   * which sit under the application family.
   */
  public static final String TEXT_PREFIX = "text/";
  public static final String PKCS7_CERTREQRESP = "application/x-pkcs7-certreqresp";
  public static final String TEXT_CSS2 = "text/css";
  public static final String PKCS7_MIME = "application/x-pkcs7-mime";
  public static final String TEXT_CSV = "text/csv";
  public static final String PKCS7_SIGNATURE = "application/x-pkcs7-signature";
  public static final String TEXT_H323 = "text/h323";
  public static final String SH = "application/x-sh";
  public static final String TEXT_HTML2 = "text/html";
  public static final String SHAR = "application/x-shar";
  public static final String TEXT_IULS = "text/iuls";
  public static final String SHOCKWAVE_FLASH = "application/x-shockwave-flash";
  public static final String TEXT_PLAIN = "text/plain";
  public static final String STUFFIT = "application/x-stuffit";
  public static final String TEXT_RICHTEXT = "text/richtext";
  public static final String SV4CPIO = "application/x-sv4cpio";
  public static final String TEXT_SCRIPTLET = "text/scriptlet";
  public static final String SV4CRC = "application/x-sv4crc";
  public static final String TEXT_TAB_SEPARATED_VALUES = "text/tab-separated-values";
  public static final String TAR = "application/x-tar";
  public static final String TEXT_WEBVIEWHTML = "text/webviewhtml";
  public static final String TCL = "application/x-tcl";
  public static final String TEXT_X_COMPONENT = "text/x-component";
  public static final String CDF = "application/x-cdf";
  public static final String BCPIO = "application/x-bcpio";
  public static final String WINHLP = "application/winhlp";
  public static final String MS_PKISTL = "application/vnd.ms-pkistl";
  public static final String GZIP = "application/x-gzip";
  public static final String MS_CARDFILE = "application/x-mscardfile";
  public static final String SET_REGISTRATION_INITIATION = "application/set-registration-initiation";
  public static final String HTA = "application/hta";
  public static final String MS_METAFILE = "application/x-msmetafile";
  public static final String RTF = "application/rtf";
  public static final String OLESCRIPT = "application/olescript";
  public static final String COMPRESSED = "application/x-compressed";
  public static final String MAC_BINHEX40 = "application/mac-binhex40";
  public static final String MS_MEDIAVIEW = "application/x-msmediaview";
  public static final String SET_PAYMENT_INITIATION = "application/set-payment-initiation";
  public static final String ODA = "application/oda";
  public static final String PICS_RULES = "application/pics-rules";
  public static final String CSH = "application/x-csh";
  public static final String PKIX_CRL = "application/pkix-crl";
  public static final String POSTSCRIPT = "application/postscript";
  public static final String HDF = "application/x-hdf";
  /**
   * In the MIME standard this is the generic type for arbitrary binary data with no more specific
   * type.
   */
  public static final String OCTET_STREAM = "application/octet-stream";
  public static final String LATEX = "application/x-latex";
  public static final String MS_POWERPOINT = "application/vnd.ms-powerpoint";
  public static final String ENVOY = "application/envoy";
  public static final String COMPRESS = "application/x-compress";
  public static final String CPIO = "application/x-cpio";
  public static final String MS_WORKS = "application/vnd.ms-works";
  public static final String MS_PKISECCAT = "application/vnd.ms-pkiseccat";
  public static final String INTERNET_PROPERTY_STREAM = "application/internet-property-stream";
  public static final String PKCS10 = "application/pkcs10";
  public static final String PDF = "application/pdf";
  public static final String GTAR = "application/x-gtar";
  public static final String MS_WORD = "application/msword";
  public static final String IPHONE = "application/x-iphone";
  public static final String INTERNET_SIGNUP = "application/x-internet-signup";
  public static final String MS_EXCEL = "application/vnd.ms-excel";
  public static final String MS_PKICERTSTORE = "application/vnd.ms-pkicertstore";
  public static final String DIRECTOR = "application/x-director";
  public static final String DVI = "application/x-dvi";
  public static final String MS_ACCESS = "application/x-msaccess";
  public static final String MS_OUTLOOK = "application/vnd.ms-outlook";
  public static final String MS_DOWNLOAD = "application/x-msdownload";
  public static final String MS_CLIP = "application/x-msclip";
  /**
   * A startsWith check on this prefix matches every application/... value here, including the
   * vnd.ms-* entries.
   */
  public static final String APPLICATION_PREFIX = "application/";
  public static final String FRACTALS = "application/fractals";
  public static final String MS_PROJECT = "application/vnd.ms-project";
  public static final String MS_MONEY = "application/x-msmoney";
  public static final String FUTURESPLASH = "application/futuresplash";
  public static final String TEX = "application/x-tex";
  public static final String TEXT_X_SETEXT = "text/x-setext";
  public static final String TEXINFO = "application/x-texinfo";
  public static final String TEXT_X_VCARD = "text/x-vcard";
  public static final String TROFF = "application/x-troff";
  public static final String TEXT_XML2 = "text/xml";
  public static final String TROFF_MAN = "application/x-troff-man";
  /**
   * VIDEO_AVI, VIDEO_MPEG and the other video/ entries all start with this prefix, so one family
   * check covers all of them.
   */
  public static final String VIDEO_PREFIX = "video/";
  public static final String TROFF_ME = "application/x-troff-me";
  public static final String VIDEO_MPEG = "video/mpeg";
  public static final String TROFF_MS = "application/x-troff-ms";
  public static final String VIDEO_QUICKTIME = "video/quicktime";
  public static final String USTAR = "application/x-ustar";
  /**
   * Equal literals are interned, but strings built at runtime, such as parsed header values, are
   * separate objects. Compare them to these constants with equals, not ==.
   */
  public static final String VIDEO_X_LA_ASF = "video/x-la-asf";

}
