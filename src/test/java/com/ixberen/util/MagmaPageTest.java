/*
 * Checks that MagmaPage is written with a derived pageCount and no null fields, and that it is
 * read back while unknown fields are skipped.
 */
package com.ixberen.util;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MagmaPageTest {

    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    public void pageIsWrittenWithPageCountAndWithoutNulls() throws Exception {
        // A null content list is left out, and 25 items at 10 per page give 3 pages.
        assertEquals("{\"totalCount\":25,\"pageSize\":10,\"pageNumber\":2,\"pageCount\":3}",
                mapper.writeValueAsString(new MagmaPage<String>(25, 10, 2, null)));
    }

    @Test
    public void pageIsReadBackIgnoringUnknownFields() throws Exception {
        String json = mapper.writeValueAsString(new MagmaPage<>(5, 2, 0, Arrays.asList("a")));
        // The single opening brace gets an extra field, which reading must not fail on.
        MagmaPage<?> page = mapper.readValue(json.replace("{", "{\"extra\":1,"), MagmaPage.class);
        assertEquals(5, page.totalCount);
        assertEquals(2, page.pageSize);
        assertEquals(0, page.pageNumber);
        assertEquals(Arrays.asList("a"), page.content);
    }
}
