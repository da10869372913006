package com.solrafen.snappii.config.controls;

/**
 * Built by Gson from the whole control JSON.
 */
public class MultiplePhotoInput extends FormInput {
}
