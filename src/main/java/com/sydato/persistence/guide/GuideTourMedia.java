/*
 * Holds one media row as nullable fields: its own id, the ids of a tour, a tour stop and a track,
 * and a file string. The ids are plain numbers here, and nothing in the class loads the tour, stop
 * or track they point to.
 */
package com.sydato.persistence.guide;

public class GuideTourMedia {

    private Long id;
    private Long tourId;
    private Long tourStopId;
    private Long trackId;
    private String file;


    public GuideTourMedia() {
    }

    public GuideTourMedia(Long id) {
        this.id = id;
    }

    /**
     * The parameter order matches the column order that GuideTourMediaDao.readEntity reads.
     */
    public GuideTourMedia(Long id, Long tourId, Long tourStopId, Long trackId, String file) {
        this.id = id;
        this.tourId = tourId;
        this.tourStopId = tourStopId;
        this.trackId = trackId;
        this.file = file;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTourId() {
        return tourId;
    }

    public void setTourId(Long tourId) {
        this.tourId = tourId;
    }

    public Long getTourStopId() {
        return tourStopId;
    }

    public void setTourStopId(Long tourStopId) {
        this.tourStopId = tourStopId;
    }

    public Long getTrackId() {
        return trackId;
    }

    public void setTrackId(Long trackId) {
        this.trackId = trackId;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

}
