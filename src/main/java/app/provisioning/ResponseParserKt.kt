/*
 * Parses key=value fields out of response strings whose fields are separated by semicolons or
 * commas, and URL-encodes values for requests. Each finder splits the string, takes the first
 * field with its prefix and converts the rest, returning null when no field matches.
 */
package app.provisioning

import java.net.URLDecoder
import java.net.URLEncoder

/**
 * A matching field with a non-numeric value makes toInt throw rather than return null.
 */
internal fun String.findEncryptionField() = split(";").firstOrNull { it.startsWith("E=") }
    ?.substringAfter("E=")?.toInt()

internal fun String.findRateField() = split(";").firstOrNull { it.startsWith("R=") }
    ?.substringAfter("R=")?.toInt()

internal fun String.findSecurityField() = split(";").firstOrNull { it.startsWith("S=") }
    ?.substringAfter("S=")?.toInt()

internal fun String.findModeField() = split(";").firstOrNull { it.startsWith("M=") }
    ?.substringAfter("M=")?.toInt()

internal fun String.findStrengthField() = split(",").firstOrNull { it.startsWith("S=") }
    ?.substringAfter("S=")?.toInt()

internal fun String.findModeComma() = split(",").firstOrNull { it.startsWith("M=") }
    ?.substringAfter("M=")?.toInt()

internal fun String.findPowerField() = split(",").firstOrNull { it.startsWith("P=") }
    ?.substringAfter("P=")?.toInt()

internal fun String.findEncryptionComma() = split(",").firstOrNull { it.startsWith("E=") }
    ?.substringAfter("E=")?.toInt()

/**
 * Matches only fields starting with L=I=, then URL-decodes the remainder.
 */
internal fun String.findLabelField() = split(",").firstOrNull { it.startsWith("L=I=") }
    ?.substringAfter("L=I=")?.let { URLDecoder.decode(it, "UTF-8") }

fun String.findCodeInteger(): Int? {
    return this.split(";").firstOrNull { it.startsWith("C=") }?.substringAfter("C=")?.toInt()
}

/**
 * URLEncoder writes spaces as +, so they are turned into %20.
 */
internal fun encodeValue(value: String): String =
    URLEncoder.encode(value, "UTF-8").replace("+", "%20");

internal fun parseNumber(key: String): Int {
    // For example, "N=3;S=2" yields 3.
    return key.substringBefore(";").removePrefix("N=").toInt();
}

internal fun parseCode(code: String): String? {
    return code.split(';').firstOrNull { it.startsWith("C=") }?.substringAfter("C=");
}

internal fun parseSecurityLevel(sec: String): Int {
    return sec.substringAfter("S=").toInt();
}

internal fun extractSegment(key: String): String {
    // Drops the first two fields, so "a;b;c;d" gives "c;d".
    return key.substringAfter(";").substringAfter(";");
}

internal fun parsePowerLevel(segment: String): Int {
    // Reads the second field, so "x;P=5;y" gives 5.
    return segment.substringAfter(";").substringBefore(";").removePrefix("P=").toInt();
}

internal fun splitParams(requestPayload: String): List<String> {
    return requestPayload.split("&");
}
