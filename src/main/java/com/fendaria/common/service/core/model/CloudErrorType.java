/*
 * Closed set of cloud error kinds, each a final nested subclass holding one sub-model that
 * describes the failure. Callers branch on the concrete subclass, for example with instanceof or a
 * pattern switch, and then read the sub-model through that subclass's own getter. Six kinds carry
 * a TransitErrorSubModel and only RequestDenied carries a RequestDeniedSubModel.
 */
package com.fendaria.common.service.core.model;

import org.jetbrains.annotations.NotNull;

/**
 * With no permits clause, the sealed hierarchy admits only the subclasses declared in this file,
 * so a new error kind has to be added here as another nested class.
 */
public abstract sealed class CloudErrorType {
    /**
     * The private constructor blocks direct instantiation and any subclass outside this class
     * body, so every value is one of the nested kinds.
     */
    private CloudErrorType() {
    }

    /**
     * The kinds that carry a TransitErrorSubModel have the same shape, so the class alone tells
     * these errors apart.
     */
    public static final class Serialization extends CloudErrorType {
        @NotNull
        private final TransitErrorSubModel transitErrorSubModel;

        @NotNull
        public final TransitErrorSubModel getTransitErrorSubModel() {
            return this.transitErrorSubModel;
        }

        /**
         * The sub-model is stored once in a final field. The NotNull marks state the expectation,
         * but the constructor itself does not check for null.
         */
        public Serialization(@NotNull TransitErrorSubModel transitErrorSubModel) {
            super();
            this.transitErrorSubModel = transitErrorSubModel;
        }
    }

    public static final class UnpackError extends CloudErrorType {
        @NotNull
        private final TransitErrorSubModel transitErrorSubModel;

        @NotNull
        public final TransitErrorSubModel getTransitErrorSubModel() {
            return this.transitErrorSubModel;
        }

        public UnpackError(@NotNull TransitErrorSubModel transitErrorSubModel) {
            super();
            this.transitErrorSubModel = transitErrorSubModel;
        }
    }

    public static final class PreConditionNotMet extends CloudErrorType {
        @NotNull
        private final TransitErrorSubModel transitErrorSubModel;

        @NotNull
        public final TransitErrorSubModel getTransitErrorSubModel() {
            return this.transitErrorSubModel;
        }

        public PreConditionNotMet(@NotNull TransitErrorSubModel transitErrorSubModel) {
            super();
            this.transitErrorSubModel = transitErrorSubModel;
        }
    }

    /**
     * Only this kind carries a RequestDeniedSubModel, so code that reads details must call
     * getRequestDeniedSubModel here instead of getTransitErrorSubModel.
     */
    public static final class RequestDenied extends CloudErrorType {
        @NotNull
        private final RequestDeniedSubModel requestDeniedSubModel;

        @NotNull
        public final RequestDeniedSubModel getRequestDeniedSubModel() {
            return this.requestDeniedSubModel;
        }

        public RequestDenied(@NotNull RequestDeniedSubModel requestDeniedSubModel) {
            super();
            this.requestDeniedSubModel = requestDeniedSubModel;
        }
    }

    /**
     * Built like Serialization: one final TransitErrorSubModel, set in the constructor and exposed
     * by a getter.
     */
    public static final class Connectivity extends CloudErrorType {
        @NotNull
        private final TransitErrorSubModel transitErrorSubModel;

        @NotNull
        public final TransitErrorSubModel getTransitErrorSubModel() {
            return this.transitErrorSubModel;
        }

        public Connectivity(@NotNull TransitErrorSubModel transitErrorSubModel) {
            super();
            this.transitErrorSubModel = transitErrorSubModel;
        }
    }

    public static final class ResponseMapping extends CloudErrorType {
        @NotNull
        private final TransitErrorSubModel transitErrorSubModel;

        @NotNull
        public final TransitErrorSubModel getTransitErrorSubModel() {
            return this.transitErrorSubModel;
        }

        public ResponseMapping(@NotNull TransitErrorSubModel transitErrorSubModel) {
            super();
            this.transitErrorSubModel = transitErrorSubModel;
        }
    }

    public static final class ResponseIntegrity extends CloudErrorType {
        @NotNull
        private final TransitErrorSubModel transitErrorSubModel;

        @NotNull
        public final TransitErrorSubModel getTransitErrorSubModel() {
            return this.transitErrorSubModel;
        }

        public ResponseIntegrity(@NotNull TransitErrorSubModel transitErrorSubModel) {
            super();
            this.transitErrorSubModel = transitErrorSubModel;
        }
    }
}
