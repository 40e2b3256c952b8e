/*
 * Stores one request's time, URL and HTTP method as the first three lines of a text file, followed
 * by its flattened headers, and parses such a file back; read depends on that exact line order.
 */
package de.talnolor.utils.logger

import de.talnolor.utils.extension.flatten
import de.talnolor.utils.extension.toMap
import ellazo.LineFileReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

data class RequestInfo(val time: String, val url: String, val httpMethod: String, val headers: Map<String, String>?) {

	@Throws(IOException::class)
	fun write(file: File) {
		// FileWriter replaces any earlier content of the file.
		FileWriter(file).use {
			it.write("$time\n")
			it.write("$url\n")
			it.write("$httpMethod\n")
			if (headers != null) {
				it.write(headers.flatten())
			}
		}
	}

	companion object {

		@Throws(FileNotFoundException::class)
		fun read(file: File): RequestInfo {
			FileReader(file).use {
				val lines = LineFileReader.readLines(it)
				// Lines after the third become the headers; a file with fewer than three lines is
				// rejected.
				if (lines.size >= 3) {
					return RequestInfo(lines[0], lines[1], lines[2], lines.subList(3, lines.size).toMap())
				} else {
					throw IllegalArgumentException("$file cannot be read as RequestInfo")
				}
			}
		}
	}

}
