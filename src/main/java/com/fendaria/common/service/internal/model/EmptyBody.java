package com.fendaria.common.service.internal.model;

/**
 * Request body with no fields, for calls where the signed envelope says all.
 */
public class EmptyBody {
}
