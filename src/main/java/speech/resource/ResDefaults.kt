/*
 * Provides the fallback list of speech resources as a JSON array string with two entries, each
 * giving a type, a download url, version 1 and a model config file name.
 */
package speech.resource

/**
 * The speech resources downloaded when the remote config lists none: the voice assistant's
 * wake-up and command-word models.
 */
object ResDefaults {

    /**
     * Ends in a slash so each zip name can be appended directly.
     */
    private const val RES_HOST = "https://speech.example/res/"

    fun defaultResList(): String =
        """[{"type":"assistant_wakeup","url":"${RES_HOST}assistant_wakeup.zip","version":1,"modelConf":"wakeup.conf"},""" +
            """{"type":"assistant_word","url":"${RES_HOST}assistant_word.zip","version":1,"modelConf":"word.conf"}]"""
}
