/*
 * Holds one survey response tied to a point of interest, with its location given either as a grid
 * box polygon or as an exact point. All nested types implement Serializable, so the whole object
 * graph can go through Java serialization together with the outer object. Fields are public, so
 * callers can set them directly or through the setters, and the getters read the same fields. The
 * string getters turn null into an empty string, but the id getters of the point of interest and
 * grid box and the location getters return null as is.
 */
package org.solmelor.calendarviewlib;

import java.io.Serializable;
import java.util.ArrayList;

public class AutoSchedulerData implements Serializable {
    public String surveyName;
    public String surveyId;
    /**
     * Read and written through getSubmissionId and setSubmissionId rather than accessors named
     * after the field.
     */
    public String response_id;
    public String point_of_interest_name;
    public String point_of_interest_id;
    /**
     * Either location field may be null, and their getters pass null on, so callers must check
     * before use.
     */
    public GridBox grid_box;
    public ExPoint exact_point;

    public static class GridBox implements Serializable  {
        public Polygon polygon;
        public String name;
        public String _id;

        public GridBox(Polygon polygon, String _id, String name) {
            this.polygon = polygon;
            this._id = _id;
            this.name = name;
        }

        /**
         * The center is stored apart from the outline points, and nothing here checks that it lies
         * inside them.
         */
        public static class Polygon implements Serializable  {
            public BasicGrid center;
            public ArrayList<BasicGrid> coordinates;

            /**
             * Keeps the caller's list reference rather than a copy, so later changes to that list
             * show up here.
             */
            public Polygon(ArrayList<BasicGrid> coordinates, BasicGrid center) {
                this.center = center;
                this.coordinates = coordinates;
            }


            public BasicGrid getCenter() {
                return center;
            }

            public ArrayList<BasicGrid> getCoordinates() {
                return coordinates;
            }
        }

        public static class BasicGrid implements Serializable {
            /**
             * Boxed Double, so lat and lng can be null; unboxing a null one in a caller throws
             * NullPointerException.
             */
            public Double lat;
            public Double lng;

            public BasicGrid(Double lat, Double lng) {
                this.lat = lat;
                this.lng = lng;
            }

            public Double getLat() {
                return lat;
            }

            public Double getLng() {
                return lng;
            }
        }

        public Polygon getPolygon() {
            return polygon;
        }
        public String getName() {
            // An unset name reads as "" here, while get_id below returns null unchanged.
            return name != null ? name : "";
        }
        public String get_id() {
            return _id;
        }


        public static class LocationCoordinates implements Serializable {
            public String title ;
            public String type ;
            public String _id ;
            /**
             * A flat list of numbers, unlike the BasicGrid lat and lng pairs; this class does not
             * fix the order or count of the values.
             */
            public ArrayList<Double> coordinates;

            public LocationCoordinates(String type, String title, String _id, ArrayList<Double> coordinates) {
                this.type = type;
                this.title = title;
                this._id = _id;
                this.coordinates = coordinates;
            }

            public ArrayList<Double> getCoordinates() {
                return coordinates;
            }
            public String getTitle() {
                return title ;
            }
            public String getType() {
                return type ;
            }
            public String get_id() {
                return _id ;
            }

        }
    }

    public static class ExPoint implements Serializable {
        /**
         * Also a flat list whose order and length are not checked here.
         */
        public ArrayList<Double> coordinates;

        public ExPoint(ArrayList<Double> coordinates) {
            this.coordinates = coordinates;
        }

        public ArrayList<Double> getCoordinates() {
            return coordinates;
        }
    }

    /**
     * Returns "" for null so callers can display or compare the name without a null check.
     */
    public String getPoiName() {
        return point_of_interest_name != null ? point_of_interest_name : "";
    }

    public String getSurveyName() {
        return surveyName != null ? surveyName : "";
    }

    public String getSurveyId() {
        return surveyId != null ? surveyId : "";
    }

    public String getSubmissionId() {
        return response_id != null ? response_id : "";
    }

    /**
     * Unlike the name and survey getters, this returns null when unset.
     */
    public String getPoint_of_interest_id() {
        return point_of_interest_id ;
    }

    public ExPoint getExact_point() {
        return exact_point;
    }

    public GridBox getGridBox() {
        return grid_box;
    }

    public void setSurveyName(String surveyName) {
        this.surveyName = surveyName;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    /**
     * Writes response_id, the same field that getSubmissionId reads.
     */
    public void setSubmissionId(String response_id) {
        this.response_id = response_id;
    }

    public void setPoiName(String point_of_interest_name) {
        this.point_of_interest_name = point_of_interest_name;
    }

    public void setPoint_of_interest_id(String point_of_interest_id) {
        this.point_of_interest_id = point_of_interest_id;
    }

    public void setExact_point(ExPoint exact_point) {
        this.exact_point = exact_point;
    }

    public void setGridBox(GridBox grid_box) {
        this.grid_box = grid_box;
    }

}
