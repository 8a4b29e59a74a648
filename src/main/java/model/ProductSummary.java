package model;

public class ProductSummary {
}
