/*
 * Plain data holder for one purchase-request submission, filled from the form and sent as one
 * request.
 */
package com.rendador.yjc.module.demand;

import java.util.List;

public class DemanPost {
    public String name;
    public String manufacturer;
    public String specification;
    public int quantity;
    public double price;
    public String expirationTime;
    public List<String> picture;
    public String leaveMessage;

}
