/*
 * Holds one page of results for JSON transfer. Jackson builds it through the annotated constructor
 * and skips unknown properties. On output it leaves out null fields, and the getter adds a derived
 * pageCount property beside the four fields.
 */
package com.ixberen.util;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class MagmaPage <T> {

    public long totalCount;

    public int pageSize;

    public int pageNumber;

    public List<T> content;


    /**
     * Rounds up: 45 items with pageSize 10 give 4.5, then 5; zero items give 0.
     */
    public int getPageCount() {
        return (int) Math.ceil( 1.0 * this.totalCount / this.pageSize);
    }

    @JsonCreator
    public MagmaPage(@JsonProperty("totalCount") long totalCount, @JsonProperty("pageSize") int pageSize,
                     @JsonProperty("pageNumber") int pageNumber, @JsonProperty("content") List<T> content) {
        this.totalCount = totalCount;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.content = content;
    }
}
