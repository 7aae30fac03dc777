/*
 * Serializes a list of parts as a multipart/form-data body on the stream. Each part gets a
 * boundary line, a Content-Disposition header, encoding, type and length headers, a blank line,
 * its body and a CRLF, and one closing boundary ends the body.
 */
package multipart.io

import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream
import kotlin.text.Charsets
import parts.ByteArrayPart
import parts.FilePart
import parts.Part
import parts.StreamPart
import parts.StringPart

@Throws(IOException::class)
fun OutputStream.writeUtf8(string: String) {
    // Always encodes as UTF-8, ignoring the platform default charset.
    write(string.toByteArray(Charsets.UTF_8))
}

/**
 * Writes the parts as a multipart/form-data body, each one preceded by its headers
 * and separated by the given boundary, followed by the closing boundary.
 */
@Throws(FileNotFoundException::class)
fun OutputStream.writeParts(contents: List<Part>, boundary: String) {
    for (part in contents) {

        // Checked before the boundary is written, so a missing file stops output between parts;
        // earlier parts stay written.
        if (part is FilePart && !part.file.exists())
            throw FileNotFoundException("File body part '${part.file.absolutePath}' doesn't exist")

        writeUtf8("--$boundary\r\n")
        writeUtf8(StringBuilder().apply {
            append("Content-Disposition: form-data")
            append("; "); append("name=\"${part.name}\"")
            val filename = part.fileName
            if (filename != null) {
                append("; "); append("filename=\"${filename}\"")
            }
        }.toString()).also { writeUtf8("\r\n") }

        val isFile = part is FilePart
        // A StringPart gets no transfer-encoding header.
        if (isFile || part is ByteArrayPart || part is StreamPart)
            writeUtf8("Content-Transfer-Encoding: binary\r\n")

        if (part.contentEncoding != null)
            writeUtf8("Content-Encoding: ${part.contentEncoding}\r\n")

        writeUtf8("Content-Type: ${part.type}\r\n")
        writeUtf8("Content-Length: ${part.contentLength}\r\n")
        writeUtf8("\r\n")

        when (part) {
            is FilePart -> FileInputStream(part.file).use { it.copyTo(this) }
            is StringPart -> writeUtf8(part.value)
            is ByteArrayPart -> write(part.bytes)
            is StreamPart -> part.writeTo(this)
        }

        writeUtf8("\r\n")
    }
    // The closing boundary carries trailing dashes; an empty list writes only this line.
    writeUtf8("--$boundary--\r\n")
}
