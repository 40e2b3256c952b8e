/*
 * Mutable holder for one network map: five string fields, four HCIExternalContent fields and a
 * tags list. Only tags starts non-null, as an empty ArrayList; the rest stay null until set.
 * Getters return the stored objects directly, and setters replace them without checks.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCINetworkMap {

	@Element
	private String creator;
	@Element
	private String hash;
	@Element
	private String name;
	@Element
	private HCIExternalContent pdfUri;
	@Element
	private HCIExternalContent thumbnailUri;
	@Element
	private HCIExternalContent uri;
	@Element
	private String validFrom;
	/**
	 * zipSize is kept as a String, so a caller that needs a number must parse it and handle null
	 * or non-numeric text itself.
	 */
	@Element
	private String zipSize;
	@Element
	private HCIExternalContent zipUri;
	@Element
	private List<String> tags=new ArrayList<String>();


	public String getCreator() {
		return creator;
	}

	public String getHash() {
		return hash;
	}

	public String getName() {
		return name;
	}

	public HCIExternalContent getPdfUri() {
		return pdfUri;
	}

	public List<String> getTags() {
		return tags;
	}

	public HCIExternalContent getThumbnailUri() {
		return thumbnailUri;
	}

	public HCIExternalContent getUri() {
		return uri;
	}

	public String getValidFrom() {
		return validFrom;
	}

	public String getZipSize() {
		return zipSize;
	}

	public HCIExternalContent getZipUri() {
		return zipUri;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPdfUri(HCIExternalContent pdfUri) {
		this.pdfUri = pdfUri;
	}

	/**
	 * Stores the caller's list itself; passing null makes getTags return null rather than an empty
	 * list.
	 */
	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	public void setThumbnailUri(HCIExternalContent thumbnailUri) {
		this.thumbnailUri = thumbnailUri;
	}

	public void setUri(HCIExternalContent uri) {
		this.uri = uri;
	}

	public void setValidFrom(String validFrom) {
		this.validFrom = validFrom;
	}

	public void setZipSize(String zipSize) {
		this.zipSize = zipSize;
	}

	public void setZipUri(HCIExternalContent zipUri) {
		this.zipUri = zipUri;
	}

}
