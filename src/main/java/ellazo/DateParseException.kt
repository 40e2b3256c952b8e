/*
 * Builds an IllegalStateException whose message quotes the unparsed date string, the failing index
 * and the quoted pattern.
 */
package ellazo

internal class DateParseException(data: String, errorOffset: Int, pattern: String) : IllegalStateException(StringBuilderUtils.appendAndBuild(StringBuilder("Failed to parse date string: \"").append(data).append("\" at index ").append(errorOffset).append(". Pattern: \""), pattern, '"'))
