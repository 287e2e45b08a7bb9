package com.normevo.commodorec.model.registration;

/**
 * A member type offered on the sign-up form.
 */
public class MemberType {
}
