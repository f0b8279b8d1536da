/*
 * Writes the multipart POST body for an UploadTask and then checks the reply. The transfer step
 * writes each form field after a boundary, then each file as boundary, part header and streamed
 * content, then the end boundary. Progress is counted in the task's byte fields while streaming,
 * and a pause or cancel check after each chunk can abort the upload.
 */
package valtanex;

import android.content.Context;
import android.util.Pair;

import com.anbase.downup.FLog;
import com.anbase.downup.HttpConnection;
import com.anbase.downup.HttpRequest;
import com.anbase.downup.StreamUtil;
import com.anbase.downup.trans.TransRequest;
import com.anbase.downup.trans.TransTask;
import com.anbase.downup.trans.TransThread;
import com.anbase.downup.uploads.FileWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class UploadThread extends TransThread {

    /**
     * Each read of up to 4096 bytes triggers one progress report, one log line and one pause
     * check, so this size sets how often those run.
     */
    public static final int BUFFER_SIZE = 4096;

    public UploadThread(Context context, TransRequest request, TransTask process) {
        super(context, request, process);
    }

    /**
     * Swallows any exception, including one from close. It is used in a finally block, so a
     * failing close does not hide the read or write error that is already propagating.
     */
    public final void closeQuietly(InputStream inputStream) {
        try {
            if (inputStream != null)
                inputStream.close();
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public void transfer(TransState request, TransInfo client, HttpConnection connection) throws StopRequestException,
            IOException, RetryException {
        // Fields go first, then files, and the end boundary comes last; checkResponse runs only
        // after the whole body is written.
        OutputStream out = connection.getOutputStream();
        writeFormFields(out);
        writeFiles(out, request, client);
        byte[] end = task.getEndBoundary();
        out.write(end, 0, end.length);
        checkResponse(connection);
    }

    public final void writeFiles(OutputStream out, TransState request, TransInfo client)
            throws IOException, StopRequestException {
        List<FileWrapper> files = task.files;
        byte[] boundary = task.boundaryBytes;
        // The total is fixed before any bytes are sent. For example, files of 3000 and 5000 bytes
        // give 8000, which transferredBytes then climbs toward.
        long totalSize = computeTotalSize(files);
        task.totalBytes = totalSize;
        task.totalBytes = totalSize;
        for (FileWrapper file : files) {
            out.write(boundary, 0, boundary.length);
            byte[] fileHeader = file.getHeader();
            out.write(fileHeader, 0, fileHeader.length);
            InputStream in = file.openStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            try {
                int len = 0;
                while ((len = in.read(buffer, 0, buffer.length)) > 0) {
                    out.write(buffer, 0, len);
                    task.transferredBytes += len;
                    // Progress is reported once per chunk written rather than once per file.
                    this.reportProgress(task, client);
                    if (len > 0) {
                        request.madeProgress = true;
                    }
                    FLog.log("TransManager", "upload " + task.transferredBytes
                            + " for " + task.url);
                    // May throw StopRequestException to stop the upload; the finally block below
                    // still closes the file stream.
                    this.checkPausedOrCancelled();
                }
            } finally {
                closeQuietly(in);
            }
        }
    }

    public final long computeTotalSize(List<FileWrapper> files) {
        long total = 0;
        for (FileWrapper file : files) {
            total += file.getLength();
        }
        return total;
    }

    /**
     * write HTTP post form fields
     */
    public final void writeFormFields(OutputStream out) throws IOException {
        List<Pair<String, String>> formFields = task.getFormFields();
        byte[] boundary = task.boundaryBytes;
        // With no fields nothing is written, and the body begins with the first file's boundary.
        if (!formFields.isEmpty()) {
            for (Pair<String, String> item : formFields) {
                out.write(boundary, 0, boundary.length);
                byte[] header = task.getFormFieldHeader(item.first, item.second);
                out.write(header, 0, header.length);
            }
        }
    }

    public final void checkResponse(HttpConnection connection) throws IOException, StopRequestException {
        int code = connection.getResponseCode();
        // Only 200 and 206 count as success. Any other code, such as 500, aborts with a
        // StopRequestException that carries that code.
        if (code != 206 && code != 200) {
            throw new StopRequestException(code, "http error " + code);
        }

        UploadTask task = (UploadTask) this.task;
        // The response body is read only when a callback is set; otherwise the reply content is
        // left unread.
        if (task.callback != null) {
            String content = StreamUtil.readString(connection.getResponseStream());
            task.callback.onResult(content);
        }
    }

    @Override
    public void setHeaders(TransInfo client, HttpRequest request) throws UnsupportedEncodingException {
        List<FileWrapper> list = request.getTask().files;
        // An upload with no files asks for the connection to be closed, and one with files asks
        // for Keep-Alive.
        if (list.size() < 1) {
            request.setHeader("Connection", "close");
        } else {
            request.setHeader("Connection", "Keep-Alive");
        }
        request.setHeader("ENCTYPE", "multipart/form-data");
        // Under multipart form-data the server splits the body on this boundary value, so it has
        // to match the boundary bytes that transfer writes.
        request.setHeader("Content-Type", "multipart/form-data; boundary="
                + task.boundary);
    }
}
