/*
 * Collects optional progress filter values through the nested Builder and freezes them into an
 * object whose fields cannot change afterwards. Callers chain any of the field setters, then call
 * build, which copies the builder's current values into a new instance through the private
 * constructor. Every value is a boxed Integer or Long, so a filter that was never set stays null,
 * which is distinct from zero.
 */
package com.lorriza.android.data.customModels.progressFilterModel;

import androidx.annotation.NonNull;

public class ProgressFilterBuilder {
    // region: -------- VARIABLES --------
    private final Integer schoolYearId;
    /**
     * These fields are final and assigned only in the constructor, so a built filter keeps the
     * values it had at build time.
     */
    private final Integer levelId;
    private final Integer classId;
    private final Integer classUserId;
    private final Integer packageId;
    private final Integer moduleId;
    private final Integer activityId;
    private final Integer skillTypeId;
    private final Long startDate;
    private final Long endDate;
    // endregion

    // region: -------- CONSTRUCTOR --------
    private ProgressFilterBuilder(@NonNull Builder builder) {
        // Each value is copied from the builder, so later changes to the builder leave this
        // instance unchanged. The shared boxed values are themselves immutable.
        schoolYearId = builder.schoolYearId;
        levelId = builder.levelId;
        classId = builder.classId;
        classUserId = builder.classUserId;
        packageId = builder.packageId;
        moduleId = builder.moduleId;
        activityId = builder.activityId;
        skillTypeId = builder.skillTypeId;
        startDate = builder.startDate;
        endDate = builder.endDate;
    }
    // endregion

    // region: -------- GETTERS --------
    public Integer getSchoolYearId() {
        return schoolYearId;
    }

    public Integer getLevelId() {
        return levelId;
    }

    public Integer getClassId() {
        return classId;
    }

    public Integer getClassUserId() {
        return classUserId;
    }

    public Integer getPackageId() {
        return packageId;
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public Integer getSkillTypeId() {
        return skillTypeId;
    }

    public Long getStartDate() {
        return startDate;
    }

    public Long getEndDate() {
        return endDate;
    }
    // endregion

    // region: -------- BUILDER METHODS --------
    public static class Builder {
        // region: -------- VARIABLES --------
        private Integer schoolYearId;
        private Integer levelId;
        private Integer classId;
        private Integer classUserId;
        /**
         * These are set by packageField, moduleField, activityField and skillTypeField.
         */
        private Integer packageId;
        private Integer moduleId;
        private Integer activityId;
        private Integer skillTypeId;
        private Long startDate;
        private Long endDate;
        // endregion

        // region: -------- FILTER FIELDS --------
        public Builder schoolYearField(Integer schoolYearId) {
            // Every setter returns this for chaining. Calling the same setter twice keeps the last
            // value, and passing null clears a value set earlier.
            this.schoolYearId = schoolYearId;
            return this;
        }

        public Builder levelField(Integer levelId) {
            this.levelId = levelId;
            return this;
        }

        public Builder classField(Integer classId) {
            this.classId = classId;
            return this;
        }

        public Builder classUserField(Integer classUserId) {
            this.classUserId = classUserId;
            return this;
        }

        public Builder packageField(Integer packageId) {
            this.packageId = packageId;
            return this;
        }

        public Builder moduleField(Integer moduleId) {
            this.moduleId = moduleId;
            return this;
        }

        public Builder activityField(Integer activityId) {
            this.activityId = activityId;
            return this;
        }

        public Builder skillTypeField(Integer skillTypeId) {
            this.skillTypeId = skillTypeId;
            return this;
        }

        /**
         * Dates are stored as Long and passed through unchanged, with no check of their order or
         * range.
         */
        public Builder startDateField(Long startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder endDateField(Long endDate) {
            this.endDate = endDate;
            return this;
        }
        // endregion

        public ProgressFilterBuilder build() {
            // One Builder can call build several times, and each call yields a separate instance.
            // For example, build, then moduleField(5), then build gives two filters that differ
            // only in moduleId.
            return new ProgressFilterBuilder(this);
        }
    }
    // endregion
}
