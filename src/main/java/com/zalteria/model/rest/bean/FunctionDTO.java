package com.zalteria.model.rest.bean;

import java.io.Serializable;

/**
 * An entry of UserDTO.advancedFunction; nothing reads its fields.
 */
public class FunctionDTO implements Serializable {
}
