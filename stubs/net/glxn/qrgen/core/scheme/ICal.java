/*
 * Stand-in for the QRGen library's calendar event scheme: an iCalendar VEVENT; start and end are yyyyMMdd'T'HHmmss (stubs/, see README).
 */
package net.glxn.qrgen.core.scheme;

import java.util.Map;

public class ICal extends Schema {
    private String summary, organizer, email, start, end;

    @Override
    public String generateString() {
        return "BEGIN:VEVENT\n" + line("SUMMARY", summary) + "ORGANIZER;CN=\"" + organizer.replace("\"", "'") + "\""
                + ":mailto:" + email + "\n" + line("DTSTART", start) + line("DTEND", end) + "END:VEVENT";
    }

    @Override
    public ICal parseSchema(String code) {
        Map<String, String> lines = readLines(code, "BEGIN:VEVENT");
        summary = lines.getOrDefault("SUMMARY", "");
        start = lines.getOrDefault("DTSTART", "");
        end = lines.getOrDefault("DTEND", "");
        organizer = email = "";
        for (Map.Entry<String, String> entry : lines.entrySet()) {
            if (entry.getKey().startsWith("ORGANIZER")) {
                int cn = entry.getKey().indexOf("CN=");
                organizer = cn < 0 ? "" : entry.getKey().substring(cn + 3).replace("\"", "");
                email = entry.getValue().replaceFirst("(?i)^mailto:", "");
            }
        }
        return this;
    }

    public ICal setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public ICal setOrganizer(String organizer) {
        this.organizer = organizer;
        return this;
    }

    public ICal setEmail(String email) {
        this.email = email;
        return this;
    }

    public ICal setStart(String start) {
        this.start = start;
        return this;
    }

    public ICal setEnd(String end) {
        this.end = end;
        return this;
    }

    public String getSummary() {
        return summary;
    }

    public String getOrganizer() {
        return organizer;
    }

    public String getEmail() {
        return email;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
