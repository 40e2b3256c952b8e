package de.talnolor.hci.model;

import haf.Serialized;

import java.util.ArrayList;
import java.util.List;

/**
 * validFrom and zipSize are plain strings with no parsing or numeric check here. tags starts as an
 * empty list, while the other fields start as null.
 */
public class HCINetworkMap {

	@Serialized
	private String creator;
	@Serialized
	private String hash;
	@Serialized
	private String name;
	@Serialized
	private HCIExternalContent pdfUri;
	@Serialized
	private HCIExternalContent thumbnailUri;
	@Serialized
	private HCIExternalContent uri;
	@Serialized
	private String validFrom;
	/**
	 * A String, not a number, so comparing or summing sizes needs explicit parsing by the caller.
	 */
	@Serialized
	private String zipSize;
	@Serialized
	private HCIExternalContent zipUri;
	@Serialized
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

	/**
	 * Returns the live list without copying. Edits by the caller change this object.
	 */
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
