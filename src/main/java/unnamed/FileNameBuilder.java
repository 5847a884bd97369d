/*
 * Sets a request's URL and makes its body a file path, path plus the MD5 of the URL, so HttpTask
 * writes the response there.
 */
package unnamed;

public final class FileNameBuilder {
    public static final String buildFilePath(HttpRequest request, String url, String path)
    {
        request.setUrl(url);
        String filePath = path + Md5Util.md5(url);
        request.setBody(filePath);
        return filePath;
    }
}
