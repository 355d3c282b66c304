/*
 * Writes a Shift to JSON through the library's custom serializers, reads one back through its
 * deserializers, then prints a page and the results of several helpers. The mapper is a plain
 * ObjectMapper, so each field's text form comes only from the annotations on Shift.
 */
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.ixberen.util.MagmaDateTimeDeserializer;
import com.ixberen.util.MagmaDateTimeSerializer;
import com.ixberen.util.MagmaLocalDateDeserializer;
import com.ixberen.util.MagmaPage;
import com.ixberen.util.MagmaTime;
import com.ixberen.util.MagmaTimeSerializer;
import com.ixberen.util.MagmaUtil;
import com.ixberen.util.PeriodDeserializer;
import com.ixberen.util.RoundUtil;
import com.ixberen.util.Status;

import java.util.Arrays;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Period;

/**
 * A caller of the library: writes and reads annotated fields, a page, and a few helper calls.
 */
public class Example {

    /**
     * start has a writer and a reader for "yyyy-MM-dd HH:mm:ss" text in Colombo time, end has only
     * a writer, which gives "HH:mm", and day and breakTime have only readers.
     */
    public static class Shift {
        @JsonSerialize(using = MagmaDateTimeSerializer.class)
        @JsonDeserialize(using = MagmaDateTimeDeserializer.class)
        public DateTime start;
        @JsonSerialize(using = MagmaTimeSerializer.class)
        public DateTime end;
        @JsonDeserialize(using = MagmaLocalDateDeserializer.class)
        public LocalDate day;
        @JsonDeserialize(using = PeriodDeserializer.class)
        public Period breakTime;
    }

    public static void main(String[] args) throws Exception {
        ObjectMapper mapper = new ObjectMapper();

        Shift shift = new Shift();
        // parse reads Colombo wall time, so start is written as "2024-03-15 08:30:00" and end as
        // "17:00". The unset day and breakTime are written as null, since this mapper has no
        // inclusion rule.
        shift.start = MagmaTime.parse("2024-03-15 08:30");
        shift.end = MagmaTime.parse("2024-03-15 17:00");
        String json = mapper.writeValueAsString(shift);
        System.out.println("written:   " + json);

        // The text for start must carry its seconds, because a value without them is refused;
        // breakTime 45 becomes a 45-minute period.
        Shift read = mapper.readValue("{\"start\":\"2024-03-15 08:30:00\",\"day\":\"2024-03-15\",\"breakTime\":45}", Shift.class);
        System.out.println("read back: start " + MagmaTime.format(read.start) + ", day " + read.day + ", break " + read.breakTime);

        // 25 items at 10 per page give a pageCount of 3 in the written page.
        MagmaPage<String> page = new MagmaPage<>(25, 10, 0, Arrays.asList("a", "b"));
        System.out.println("page:      " + mapper.writeValueAsString(page));

        // The span wraps past midnight, giving 45.
        System.out.println("minutes 23:30 to 00:15: " + MagmaTime.durationInMinutes("23:30", "00:15"));
        System.out.println("previous month of 2024-03-15: " + MagmaTime.getPreviousMonthStartDate(new LocalDate(2024, 3, 15))
                + " to " + MagmaTime.getPreviousMonthEndDate(new LocalDate(2024, 3, 15)));
        System.out.println("mobile 0771234567 valid: " + MagmaUtil.validateSLMobile("0771234567")
                + ", local part " + MagmaUtil.getSLMobile("+94771234567"));
        System.out.println("NIC 853401234V valid: " + MagmaUtil.validateSLNIC("853401234V"));
        // 6 + 58.5/60 = 6.975, which to3Digit leaves unchanged.
        System.out.println("latitude of 658.5: " + RoundUtil.to3Digit(MagmaUtil.parseDegree("658.5")));
        System.out.println("0.456 as percentage: " + RoundUtil.toPercentage(0.456));
        System.out.println("status ACTIVE: " + Status.ACTIVE.value());
    }
}
