/*
 * HttpClient.read decodes a reply body with this charset, as handler.charset.
 */
package net.jalvovia;

/**
 * Base of the response handlers: the charset a reply body is read with.
 */
public abstract class BaseParams {
    public String charset;
}
