/*
 * Turns SSML-style markup into a list of plain text messages. splitMessages takes the body of the
 * first speak element and splits it into paragraph elements and the text between them, or on a
 * line-break marker when there is no paragraph. It then runs every piece through a fixed chain of
 * the String extensions below and drops pieces that end up empty. The compiled patterns are shared
 * read-only state, and none uses DOTALL, so markup spanning a newline is not matched.
 */
package speech.markup

import java.util.regex.Matcher
import java.util.regex.Pattern

object SsmlMessageParser {

    private val speakPattern = Pattern.compile("<speak>(.*?)</speak>")
    private val breakEmphasisPattern = Pattern.compile("<break time=\"(.*?)\"/>|<emphasis>(.*?)</emphasis>")
    private val audioPattern = Pattern.compile("<audio (.*?)>(.*?)</audio>")
    private val sayAsPattern = Pattern.compile("<say-as(.*?)>(.*?)</say-as>")
    private val prosodyPattern = Pattern.compile("<prosody\\s?(.*?)>(.*?)</prosody>")
    private val paragraphPattern = Pattern.compile("<p>(.*?)</p>")
    private val pPattern = Pattern.compile("<p\\s?(.*?)>(.*?)</p>")
    private val altParagraphPattern = Pattern.compile("<p (.*?)\\s?alt=\"(.*?)\">(.*?)</p>")
    private val noneDisplayPattern = Pattern.compile("<p display=\"none\"(.*?)>(.*?)</p>")
    private val imgParagraphPattern = Pattern.compile("<p img-src=\"(.*?)\" img-layout=\"(.*?)\"></p>")
    private val sentencePattern = Pattern.compile("<s (display=\"none\")?(.*?)\\s*>(.*?)</s>")
    private val subPattern = Pattern.compile("<sub (alias)?=(.*?)>(.*?)</sub>")
    private val langSentencePattern = Pattern.compile("<s xml:lang='(.*?)'>(.*?)</s>")
    private val altAttributePattern = Pattern.compile("alt=\"(.*?)\"")
    private val imgSrcPattern = Pattern.compile("img-src=\"(.*?)\"")
    private val imgLayoutPattern = Pattern.compile("img-layout=\"(.*?)\"")
    private val tagPattern = Pattern.compile("\\<[^>]*>")
    /**
     * Matches the ESC control character (U+001B) so that stripEscapes can delete it.
     */
    private val escapePattern = Pattern.compile("\\u001B", 0)
    /**
     * Matches backslash-delimited key=value markers such as \mrk=x\, in any letter case.
     */
    private val markerPattern = Pattern.compile("\\\\(.*?)=(.*?)\\\\", Pattern.CASE_INSENSITIVE)
    private val nestedMessagePattern = Pattern.compile("(.*)::(.*)\\\\::(.*)")

    /**
     * Keeps only the inner text of the first <p> element, so "a<p>b</p>c" becomes "b".
     */
    fun String.unwrapParagraph(): String {
        var cleanText = this
        val matcher: Matcher = paragraphPattern.matcher(this)
        if (matcher.find()) {
            cleanText = matcher.group(1)!!
        }
        return cleanText
    }

    /**
     * String.replace is literal and replaces every identical copy, so a repeated sub element is
     * cleared on its first match.
     */
    fun String.unwrapSub(): String {
        var cleanText = this
        val matcher: Matcher = subPattern.matcher(this)
        while (matcher.find()) {
            cleanText = cleanText.replace(matcher.group(0)!!, matcher.group(3)!!)
        }
        return cleanText
    }

    /**
     * Only the first lang-tagged sentence is inspected, and replaceAll writes its chosen value
     * over every match, preferring alt over content. If both are blank, the text is returned
     * unchanged. quoteReplacement keeps $ and \ literal.
     */
    fun String.resolveLanguageSentence(): String {
        var cleanText = this
        val matcher: Matcher = langSentencePattern.matcher(this)
        val found = matcher.find()

        val content = if (found) {
            matcher.group(2)!!
        } else ""

        val alt = if (found) {
            val altMatcher = altAttributePattern.matcher(matcher.group(1)!!)
            if (altMatcher.find()) altMatcher.group(1)!! else ""
        } else ""

        if (alt.isNotBlank()) {
            cleanText = matcher.replaceAll(Matcher.quoteReplacement(alt))
        } else if (content.isNotBlank()) {
            cleanText = matcher.replaceAll(Matcher.quoteReplacement(content))
        }

        return cleanText
    }

    /**
     * With a paragraph and an empty img paragraph present, the whole string becomes just its two
     * attributes. Having no angle brackets, it then survives stripTags for the img helpers.
     */
    fun String.normalizeImgTags(): String {
        var cleanText = this
        if (hasParagraph(this)) {
            val matcher: Matcher = imgParagraphPattern.matcher(this)
            if (matcher.find()) {
                cleanText = "img-src=\"${matcher.group(1)}\" img-layout=\"${matcher.group(2)}\""
            }
        }
        return cleanText
    }

    /**
     * This runs after resolveLanguageSentence because a sentence without alt is deleted outright:
     * "<s alt=\"Hi\">x</s>" gives "Hi", while "<s display=\"none\">x</s>" gives "".
     */
    fun String.resolveSentenceAlt(): String {
        var cleanText = this
        val matcher: Matcher = sentencePattern.matcher(this)
        while (matcher.find()) {
            val token = matcher.group(0)
            val altMatcher: Matcher = altAttributePattern.matcher(token!!)
            val replacement = if (altMatcher.find()) altMatcher.group(1)!! else ""
            cleanText = cleanText.replace(token, replacement)
        }
        return cleanText
    }

    fun String.unwrapSayAs(): String {
        var cleanText = this
        val matcher: Matcher = sayAsPattern.matcher(this)
        while (matcher.find()) {
            cleanText = cleanText.replace(matcher.group(0)!!, matcher.group(2) ?: "")
        }
        return cleanText
    }

    /**
     * The optional \s lets prosody match both with and without attributes; the element is replaced
     * by its inner text.
     */
    fun String.unwrapProsody(): String {
        var cleanText = this
        val matcher: Matcher = prosodyPattern.matcher(this)
        while (matcher.find()) {
            cleanText = cleanText.replace(matcher.group(0)!!, matcher.group(2) ?: "")
        }
        return cleanText
    }

    /**
     * An audio element is replaced by its inner content, so fallback text inside it is kept.
     */
    fun String.stripAudioTags(): String {
        var cleanText = this
        val matcher: Matcher = audioPattern.matcher(this)
        while (matcher.find()) {
            cleanText = cleanText.replace(matcher.group(0)!!, matcher.group(2) ?: "")
        }
        return cleanText
    }

    fun String.stripTags(): String {
        var cleanText = this
        val matcher: Matcher = tagPattern.matcher(this)
        if (matcher.find()) {
            cleanText = matcher.replaceAll("")
        }
        return cleanText
    }

    fun String.stripEscapes(): String {
        var cleanText = this
        val matcher: Matcher = escapePattern.matcher(this)
        if (matcher.find()) {
            cleanText = matcher.replaceAll("")
        }
        return cleanText
    }

    fun String.stripMarkers(): String {
        var cleanText = this
        val matcher: Matcher = markerPattern.matcher(this)
        if (matcher.find()) {
            cleanText = matcher.replaceAll("")
        }
        return cleanText
    }

    /**
     * Only runs of plain spaces collapse; tabs and newlines inside the text remain.
     */
    fun String.collapseSpaces(): String {
        var cleanText = this
        cleanText = cleanText.trim()
        return cleanText.replace(" +".toRegex(), " ")
    }

    fun splitMessages(input: String): ArrayList<String> {
        val removeIndices = ArrayList<Int>()
        val cleanMessages = splitMessage(extractSpeakContent(input))

        for (i in cleanMessages.indices) {
            // Order matters. Alt paragraphs collapse to their alt first, language sentences
            // resolve before other <s> elements, and img paragraphs are normalized before tags are
            // stripped. Spaces are collapsed last so the emptiness test sees trimmed text.
            cleanMessages[i] = cleanMessages[i].extractAltText()
                .unwrapProsody()
                .unwrapSayAs()
                .stripAudioTags()
                .unwrapSub()
                .resolveLanguageSentence()
                .resolveSentenceAlt()
                .normalizeImgTags()
                .unwrapParagraph()
                .stripTags()
                .stripEscapes()
                .stripMarkers()
                .collapseSpaces()

            // Indices are only recorded here, because removing inside the loop would shift the
            // list being iterated.
            if (cleanMessages[i].isEmpty()) {
                removeIndices.add(i)
            }
        }

        // Each removal shifts the later indices down by one
        var offset = 0
        for (index in removeIndices) {
            // Example: recorded indices 1 and 3 remove positions 1 and then 2.
            cleanMessages.removeAt(index - offset++)
        }

        return cleanMessages
    }

    /**
     * The whole string becomes the alt value of the first paragraph that carries alt, and any text
     * outside that paragraph is lost.
     */
    fun String.extractAltText(): String {
        var cleanText = this
        var matcher: Matcher = altParagraphPattern.matcher(this)
        if (matcher.find()) {
            cleanText = matcher.group(2)!!
        }
        return cleanText
    }

    fun hasImgSrc(input: String): Boolean {
        return imgSrcPattern.matcher(input).find()
    }

    /**
     * Returns the input unchanged when no img-src is present, whereas extractImgLayout returns an
     * empty string.
     */
    fun extractImgSrc(input: String): String {
        var result = input
        if (hasImgSrc(input)) {
            val matcher: Matcher = imgSrcPattern.matcher(input)
            if (matcher.find()) {
                result = matcher.group(1)!!
            }
        }
        return result
    }

    fun extractImgLayout(input: String): String {
        var result = ""
        if (hasImgSrc(input)) {
            val matcher: Matcher = imgLayoutPattern.matcher(input)
            if (matcher.find()) {
                result = matcher.group(1)!!
            }
        }
        return result
    }

    fun hasParagraph(input: String): Boolean {
        return pPattern.matcher(input).find()
    }

    fun hasSpeak(input: String): Boolean {
        return speakPattern.matcher(input).find()
    }

    /**
     * Returns the body of the first speak element, or the message itself when there is none.
     */
    fun extractSpeakContent(message: String): String {
        var cleanText = message
        when {
            !hasSpeak(message) -> return cleanText
            else -> {
                val matcher: Matcher = speakPattern.matcher(message)
                if (matcher.find()) {
                    cleanText = matcher.group(1)!!
                }
            }
        }
        return cleanText
    }

    fun splitMessage(message: String): ArrayList<String> {
        return when {
            hasParagraph(message) -> splitByParagraphTags(message)
            else -> splitByLineBreak(message)
        }
    }

    fun splitByLineBreak(input: String): ArrayList<String> {
        // Splits on the literal text mrk=line_break\ and drops trailing empty pieces, so "a
        // mrk=line_break\b" gives ["a ", "b"]. If every piece is empty, indexOfLast gives -1 and
        // the list is empty.
        return ArrayList(input.split("(mrk=line_break(\\\\))".toRegex())
            .run { subList(0, indexOfLast { it.isNotEmpty() } + 1) })
    }

    /**
     * Keeps the text before each <p> element and the element itself, in order: "x<p>y</p>z" gives
     * ["x", "<p>y</p>", "z"]. A leading empty piece is kept here and later removed by
     * splitMessages.
     */
    fun splitByParagraphTags(s: String): ArrayList<String> {
        val matcher: Matcher = pPattern.matcher(s)
        var start  = 0
        val output = ArrayList<String>()
        while (matcher.find()) {
            output.add(s.substring(start, matcher.start()))
            output.add(matcher.group())
            start = matcher.end()

        }

        if (start< s.length) {
            output.add(s.substring(start))
        }

        return output
    }

}
