/*
 * Stand-in for the QRGen library's YouTube scheme: the video's watch address (stubs/, see README).
 */
package net.glxn.qrgen.core.scheme;

import java.util.regex.Matcher;

/**
 * Makes a YouTube watch address from videoId; parseSchema takes the id from watch or youtu.be
 * links.
 */
public class YouTube extends Schema {
    private String videoId;

    @Override
    public String generateString() {
        return "https://www.youtube.com/watch?v=" + videoId;
    }

    @Override
    public YouTube parseSchema(String code) {
        Matcher matcher = match("(?i)https?://(?:www\\.|m\\.)?(?:youtube\\.com/watch\\?v=|youtu\\.be/)([^&\\s]+).*", code);
        videoId = matcher.group(1);
        return this;
    }

    public YouTube setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public String getVideoId() {
        return videoId;
    }
}
